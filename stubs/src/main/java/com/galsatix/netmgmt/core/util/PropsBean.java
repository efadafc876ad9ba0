// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.util;

import java.beans.Introspector;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base of the settings beans, filled from XML through their public setters.
 * <p>
 * Format: the root element (any name) is the bean being loaded. Each child element names a
 * property: element {@code x} calls {@code setX(..)} of the bean, the name matched ignoring case
 * (so {@code sFlowReceiverPort}, {@code SFlowReceiverPort} and {@code sflowReceiverPort} all call
 * {@code setSFlowReceiverPort}). The setter's parameter type decides how the element is read:
 * <ul>
 * <li>int, long, float, double, boolean, String, InetAddress: the element's trimmed text;</li>
 * <li>a PropsBean subclass: the element's children are that bean's properties;</li>
 * <li>an array of PropsBean subclasses: each repeated element is one bean; an element with no
 *     child elements adds none, so {@code <device/>} alone gives an empty array;</li>
 * <li>an array of String or numbers: repeated elements, each holding one value or several
 *     separated by commas; {@code <edgeTtlValues/>} alone gives an empty array.</li>
 * </ul>
 * Setters run in document order and only for elements present; a non-array element given twice
 * calls its setter twice. An array setter runs once, at the first of its elements, with all of
 * them. The defaults stream loads first, then each file in turn into the same bean, so later
 * values win and a later array replaces the earlier one. Unknown elements, bad values and
 * missing or unreadable files are logged and skipped.
 */
public abstract class PropsBean {

    private static final Log log = new Log(PropsBean.class.getName());

    public static PropsBean loadProps(Class<? extends PropsBean> cls, InputStream defaults, String... fullPaths) {
        PropsBean bean = newBean(cls);
        if (null != defaults) {
            load(bean, defaults, "defaults");
        }
        for (String path : fullPaths) {
            try (InputStream in = new FileInputStream(path)) {
                load(bean, in, path);
            } catch (Exception e) {
                log.err("Properties file [%s] not loaded: %s", path, e);
            }
        }
        return bean;
    }

    private static PropsBean newBean(Class<?> cls) {
        try {
            return (PropsBean)cls.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create " + cls.getName(), e);
        }
    }

    private static void load(PropsBean bean, InputStream in, String source) {
        try {
            DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            db.setErrorHandler(new DefaultHandler());
            apply(bean, db.parse(in).getDocumentElement(), source);
            log.info("Loaded properties [%s]", source);
        } catch (Exception e) {
            log.err("Properties [%s] not loaded: %s", source, e);
        }
    }

    private static List<Element> children(Element e) {
        List<Element> list = new ArrayList<Element>();
        for (Node n = e.getFirstChild(); null != n; n = n.getNextSibling()) {
            if (Node.ELEMENT_NODE == n.getNodeType()) {
                list.add((Element)n);
            }
        }
        return list;
    }

    private static void apply(PropsBean bean, Element parent, String source) {
        List<Element> elems = children(parent);
        HashSet<String> arraysDone = new HashSet<String>();
        for (Element e : elems) {
            String name = e.getTagName();
            Method setter = null;
            for (Method m : bean.getClass().getMethods()) {
                if (m.getName().equalsIgnoreCase("set" + name) && 1 == m.getParameterCount() && !Modifier.isStatic(m.getModifiers())) {
                    setter = m;
                }
            }
            if (null == setter) {
                log.err("Unknown property [%s] of [%s] in [%s]", name, bean.getClass().getSimpleName(), source);
                continue;
            }
            Class<?> type = setter.getParameterTypes()[0];
            try {
                Object value;
                if (type.isArray()) {
                    if (!arraysDone.add(name.toLowerCase())) {
                        continue;
                    }
                    Class<?> ct = type.getComponentType();
                    List<Object> values = new ArrayList<Object>();
                    for (Element s : elems) {
                        if (!s.getTagName().equalsIgnoreCase(name)) {
                            continue;
                        }
                        if (PropsBean.class.isAssignableFrom(ct)) {
                            if (!children(s).isEmpty()) {
                                values.add(convert(ct, s, source));
                            }
                        } else {
                            for (String part : s.getTextContent().split(",")) {
                                if (!part.trim().isEmpty()) {
                                    values.add(convert(ct, part.trim()));
                                }
                            }
                        }
                    }
                    value = Array.newInstance(ct, values.size());
                    for (int i = 0; i < values.size(); ++i) {
                        Array.set(value, i, values.get(i));
                    }
                } else {
                    value = convert(type, e, source);
                }
                setter.invoke(bean, value);
            } catch (Exception ex) {
                log.err("Property [%s] of [%s] in [%s] not set: %s", name, bean.getClass().getSimpleName(), source,
                        null == ex.getCause() ? ex : ex.getCause());
            }
        }
    }

    private static Object convert(Class<?> type, Element e, String source) throws Exception {
        if (PropsBean.class.isAssignableFrom(type)) {
            PropsBean child = newBean(type);
            apply(child, e, source);
            return child;
        }
        return convert(type, e.getTextContent().trim());
    }

    private static Object convert(Class<?> type, String text) throws Exception {
        if (String.class == type) {
            return text;
        } else if (int.class == type || Integer.class == type) {
            return Integer.valueOf(text);
        } else if (long.class == type || Long.class == type) {
            return Long.valueOf(text);
        } else if (float.class == type || Float.class == type) {
            return Float.valueOf(text);
        } else if (double.class == type || Double.class == type) {
            return Double.valueOf(text);
        } else if (boolean.class == type || Boolean.class == type) {
            return Boolean.valueOf(text);
        } else if (InetAddress.class == type) {
            return InetAddress.getByName(text);
        }
        throw new IllegalArgumentException("unsupported type " + type.getName());
    }

    /**
     * The property tree, one "name = value" line per getter, nested beans indented below their
     * property name.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        appendTo(sb, this, "");
        return sb.toString();
    }

    private static void appendTo(StringBuilder sb, PropsBean bean, String indent) {
        TreeMap<String, Method> getters = new TreeMap<String, Method>(String.CASE_INSENSITIVE_ORDER);
        for (Method m : bean.getClass().getMethods()) {
            String n = m.getName();
            if (0 != m.getParameterCount() || Modifier.isStatic(m.getModifiers()) || Object.class == m.getDeclaringClass()) {
                continue;
            }
            if (n.startsWith("get") && 3 < n.length()) {
                getters.put(Introspector.decapitalize(n.substring(3)), m);
            } else if (n.startsWith("is") && 2 < n.length() && boolean.class == m.getReturnType()) {
                getters.put(Introspector.decapitalize(n.substring(2)), m);
            }
        }
        for (Map.Entry<String, Method> g : getters.entrySet()) {
            Object v;
            try {
                v = g.getValue().invoke(bean);
            } catch (Exception e) {
                v = e.getCause();
            }
            if (v instanceof PropsBean) {
                sb.append(indent).append(g.getKey()).append(":\n");
                appendTo(sb, (PropsBean)v, indent + "    ");
            } else if (v instanceof PropsBean[]) {
                PropsBean[] beans = (PropsBean[])v;
                sb.append(indent).append(g.getKey()).append(" = [").append(beans.length).append("]\n");
                for (int i = 0; i < beans.length; ++i) {
                    sb.append(indent).append(g.getKey()).append('[').append(i).append("]:\n");
                    appendTo(sb, beans[i], indent + "    ");
                }
            } else if (null != v && v.getClass().isArray()) {
                List<Object> items = new ArrayList<Object>();
                for (int i = 0; i < Array.getLength(v); ++i) {
                    items.add(Array.get(v, i));
                }
                sb.append(indent).append(g.getKey()).append(" = ").append(items).append('\n');
            } else {
                sb.append(indent).append(g.getKey()).append(" = ").append(v).append('\n');
            }
        }
    }
}
