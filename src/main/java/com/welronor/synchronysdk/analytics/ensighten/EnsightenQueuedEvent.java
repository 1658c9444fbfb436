/*
 * Wraps one analytics event for queuing together with a string naming its kind. Each constructor
 * sets the type and assigns only one of the three payload fields, leaving the other two null, so a
 * reader picks the getter that matches the event type. The type string is not checked against the
 * payload, so any of the EVENT_TYPE constants, or any other string, can be paired with any
 * payload.
 */
package com.welronor.synchronysdk.analytics.ensighten;

import com.welronor.synchronysdk.analytics.ActivityEvent;
import com.welronor.synchronysdk.analytics.LaunchEvent;
import com.welronor.synchronysdk.analytics.SearchResultEvent;

/**
 * Model which represents an event which specifies an EnsightenQueuedEvent.EVENT_TYPE and
 *    one of EnsightenQueuedEvent.(ActivityEvent, SearchResultEvent or LaunchEvent)
 */
public class EnsightenQueuedEvent {

    /********************************
     *        Event Types           *
     ********************************/

    public static final String EVENT_TYPE_LAUNCH = "launch_event";
    /**
     * Type names a caller passes to a constructor; nothing here ties a constant to a payload
     * class.
     */
    public static final String EVENT_TYPE_APP_RATING = "app_rating";
    public static final String EVENT_TYPE_PUSH_NOTIFICATION = "notification";
    public static final String EVENT_TYPE_SEARCH_RESULT= "search_result_event";
    public static final String EVENT_TYPE_PAGE_VIEW = "page_view_event";
    public static final String EVENT_TYPE_CLICK = "click_event";

    /********************************
     *     Data Members (fields)    *
     ********************************/

    private String eventType;
    /**
     * At most one of these three is non-null in a given instance, fixed at construction because
     * there are no setters.
     */
    private ActivityEvent activityEvent;
    private SearchResultEvent searchResultEvent;
    private LaunchEvent launchEvent;

    /********************************
     *    Constructors (public)     *
     ********************************/

    public EnsightenQueuedEvent(String eventType, ActivityEvent activityEvent) {
        this.eventType = eventType;
        this.activityEvent = activityEvent;
    }

    public EnsightenQueuedEvent(String eventType, SearchResultEvent searchResultEvent) {
        this.eventType = eventType;
        this.searchResultEvent = searchResultEvent;
    }

    public EnsightenQueuedEvent(String eventType, LaunchEvent launchEvent) {
        this.eventType = eventType;
        this.launchEvent = launchEvent;
    }

    /********************************
     *              Methods         *
     ********************************/

    public ActivityEvent getActivityEvent() {
        // Returns null unless the ActivityEvent constructor was used.
        return activityEvent;
    }

    public String getEventType() {
         return eventType;
    }

    public LaunchEvent getLaunchEvent() {
        return launchEvent;
    }

    public SearchResultEvent getSearchResultEvent() {
        return searchResultEvent;
    }
}
