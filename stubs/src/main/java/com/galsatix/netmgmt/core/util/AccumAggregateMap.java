// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * One Accum per metric plus one for the sample time, giving per-second rates of each metric and
 * of aggregates (sums of metrics) over the time accumulated since the last clearDeltas.
 */
public class AccumAggregateMap<M extends Enum<M>, A extends Enum<A>> {

    private final EnumMap<M, Accum> accums;
    private final EnumMap<A, List<M>> aggregates;
    private final Accum ts = new Accum();

    public AccumAggregateMap(Class<M> metricCls, Class<A> aggCls) {
        accums = new EnumMap<M, Accum>(metricCls);
        aggregates = new EnumMap<A, List<M>>(aggCls);
    }

    public void setMetrics(A agg, M[] metrics) {
        setMetrics(agg, Arrays.asList(metrics));
    }

    public void setMetrics(A agg, Collection<M> metrics) {
        aggregates.put(agg, new ArrayList<M>(metrics));
    }

    public void updateCounts(M metric, long value) {
        Accum a = accums.get(metric);
        if (null == a) {
            a = new Accum();
            accums.put(metric, a);
        }
        a.update(value);
    }

    /** Time only moves forward: a lower value (agent restart) restarts the time base. */
    public void updateTsMillis(long millis) {
        if (ts.isPrevCountValid() && millis < ts.getPrevCount()) {
            ts.clearPrevCount();
        }
        ts.update(millis);
    }

    public boolean isTsMillisDeltaValid() {
        return ts.isDeltaValid() && 0 < ts.getDelta();
    }

    public boolean isDeltaValid(M metric) {
        Accum a = accums.get(metric);
        return null != a && a.isDeltaValid();
    }

    public double getDeltaAsRate(M metric) {
        Accum a = accums.get(metric);
        return null == a || !isTsMillisDeltaValid() ? 0 : a.getDelta() * 1000.0 / ts.getDelta();
    }

    /** Valid when the aggregate has metrics and every one of them has a valid delta. */
    public boolean isAggregateDeltaValid(A agg) {
        List<M> metrics = aggregates.get(agg);
        if (null == metrics || metrics.isEmpty()) {
            return false;
        }
        for (M m : metrics) {
            if (!isDeltaValid(m)) {
                return false;
            }
        }
        return true;
    }

    public double getAggregateDeltaAsRate(A agg) {
        double sum = 0;
        List<M> metrics = aggregates.get(agg);
        if (null != metrics) {
            for (M m : metrics) {
                sum += getDeltaAsRate(m);
            }
        }
        return sum;
    }

    public void clearDeltas() {
        for (Accum a : accums.values()) {
            a.clearDelta();
        }
        ts.clearDelta();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("  tsMillis ").append(ts);
        for (Map.Entry<M, Accum> e : accums.entrySet()) {
            sb.append("\n  ").append(e.getKey()).append(' ').append(e.getValue());
        }
        for (Map.Entry<A, List<M>> e : aggregates.entrySet()) {
            sb.append("\n  ").append(e.getKey()).append(' ').append(e.getValue());
        }
        return sb.toString();
    }
}
