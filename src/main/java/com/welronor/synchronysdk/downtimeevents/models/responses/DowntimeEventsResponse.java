/*
 * Holds the downtime events that Gson reads from the "downtime_events" JSON key, alongside the
 * status carried by the base response, and passes them between Android components as a parcel.
 * writeToParcel writes the base fields first and then the list, and the parcel constructor reads
 * them back in that same order, so the two must change together.
 */
package com.welronor.synchronysdk.downtimeevents.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.downtimeevents.models.common.DowntimeEvent;
import com.welronor.synchronysdk.models.common.BaseSyfResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * <ul>
 * <li><code>getDowntimeEvents</code></li>
 * </ul>
 */
public class DowntimeEventsResponse extends BaseSyfResponse implements Parcelable {

    /**
     * Stays null unless Gson or the setter fills it, so callers of the getter must handle null.
     */
    @SerializedName("downtime_events")
    @Expose
    private List<DowntimeEvent> downtimeEvents = null;

    public List<DowntimeEvent> getDowntimeEvents() {
        return downtimeEvents;
    }

    public void setDowntimeEvents(List<DowntimeEvent> downtimeEvents) {
        this.downtimeEvents = downtimeEvents;
    }

    /* (non-Javadoc)
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /* (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(downtimeEvents);
    }

    public static final Parcelable.Creator<DowntimeEventsResponse> CREATOR = new Parcelable.Creator<DowntimeEventsResponse>() {

        @Override
        public DowntimeEventsResponse createFromParcel(Parcel in) {
            return new DowntimeEventsResponse(in);
        }

        @Override
        public DowntimeEventsResponse[] newArray(int size) {
            return new DowntimeEventsResponse[size];
        }

    };

    public DowntimeEventsResponse() {}

    /**
     * Parcelling part
     * @param in the parcel to read from
     */
    protected DowntimeEventsResponse(Parcel in) {
        super(in);
        // Reading into a fresh empty list means a list written as null comes back empty, not null.
        this.downtimeEvents = new ArrayList<>();
        // DowntimeEvent's class loader lets the parcel rebuild each element as that type.
        in.readList(this.downtimeEvents, DowntimeEvent.class.getClassLoader());
    }

}
