// Replacement written from the project's callers (TmaComp); a plain stand-in for the host framework, not the original.
package com.hp.nis.eventmgr.common;

import com.hp.nis.util.common.WellKnownNamesEnum;
import com.hp.nis.util.common.eventmgr.EventCategoriesEnum;
import com.hp.nis.util.common.eventmgr.EventSubEntity1Enum;
import com.hp.nis.util.common.eventmgr.SeverityEnum;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/** An application event as the component fills it; toString shows all of it. */
public class AppEventInfo {
    private String eventId;
    private SeverityEnum severity;
    private String baseText;
    private String userDefinedText4;
    private final Map<WellKnownNamesEnum, String> properties = new EnumMap<>(WellKnownNamesEnum.class);
    private String hashKey;
    private String source;
    private EventCategoriesEnum[] categories;
    private EventSubEntity1Enum generatingSubEntity1;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setSeverity(SeverityEnum severity) {
        this.severity = severity;
    }

    public void setBaseText(String baseText) {
        this.baseText = baseText;
    }

    public void setUserDefinedText4(String text) {
        this.userDefinedText4 = text;
    }

    public void setProperty(WellKnownNamesEnum key, String value) {
        properties.put(key, value);
    }

    public void setHashKey(String hashKey) {
        this.hashKey = hashKey;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setCategories(EventCategoriesEnum... categories) {
        this.categories = categories;
    }

    public void setGeneratingSubEntity1(EventSubEntity1Enum subEntity) {
        this.generatingSubEntity1 = subEntity;
    }

    public String toString() {
        return "AppEventInfo[id=" + eventId + " severity=" + severity + " text=" + baseText + " text4=" + userDefinedText4
                + " properties=" + properties + " hashKey=" + hashKey + " source=" + source
                + " categories=" + Arrays.toString(categories) + " subEntity1=" + generatingSubEntity1 + "]";
    }
}
