/*
 * Holds one downtime alert as Gson reads it from snake_case JSON keys: its display window, login
 * restrictions, message text and two optional buttons. Every field is nullable and starts out
 * null. Start and end dates stay as strings and are parsed on demand into server-timezone
 * calendars, and isNow compares them with a clock, treating a missing or unparseable date as not
 * active. Instances are passed between Android components as Parcelables; writeToParcel and the
 * Parcel constructor must handle the fields in the same order, because the parcel carries no field
 * names.
 */
package com.welronor.synchronysdk.downtimeevents.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

/**
 * This class is used to parse, format, and store
 * the Synchrony Downtime Events in configurable format.
 */
public class DowntimeEvent implements Parcelable {

    /**
     * Must match the pattern yyyy-MM-dd'T'HH:mm:ssZ used by the calendar getters, where Z is a
     * numeric offset such as -0500.
     */
    @Expose
    @SerializedName("start_date")
    private String startDate = null;
    @Expose
    @SerializedName("end_date")
    private String endDate = null;
    @Expose
    @SerializedName("alert_type")
    private String alertType = null;
    @Expose
    @SerializedName("apps")
    private List<String> apps = null;
    /**
     * Boxed rather than primitive so that a key absent from the JSON stays null instead of
     * becoming false.
     */
    @Expose
    @SerializedName("prevent_login")
    private Boolean preventLogin = null;
    @Expose
    @SerializedName("prevent_prelogin")
    private Boolean preventPrelogin = null;
    @Expose
    @SerializedName("message_title")
    private String messageTitle = null;
    @Expose
    @SerializedName("message")
    private String message = null;
    @Expose
    @SerializedName("customer_support_number_override")
    private String customerSupportNumberOverride = null;
    @Expose
    @SerializedName("primary_button_visible")
    private Boolean primaryButtonVisible = null;
    @Expose
    @SerializedName("primary_button_text")
    private String primaryButtonText = null;
    @Expose
    @SerializedName("primary_button_action")
    private String primaryButtonAction = null;
    @Expose
    @SerializedName("primary_action_url")
    private String primaryActionUrl = null;
    @Expose
    @SerializedName("secondary_button_visible")
    private Boolean secondaryButtonVisible = null;
    @Expose
    @SerializedName("secondary_button_text")
    private String secondaryButtonText = null;
    @Expose
    @SerializedName("secondary_button_action")
    private String secondaryButtonAction = null;
    @Expose
    @SerializedName("secondary_action_url")
    private String secondaryActionUrl = null;

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; newArray only allocates, leaving
     * every slot null.
     */
    public static final Creator<DowntimeEvent> CREATOR = new Creator<DowntimeEvent>() {
        @Override
        public DowntimeEvent createFromParcel(Parcel in) {
            return new DowntimeEvent(in);
        }

        @Override
        public DowntimeEvent[] newArray(int size) {
            return new DowntimeEvent[size];
        }
    };

    /**
     * Create an empty instance.
     */
    public DowntimeEvent() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding, removing or moving
     * a field in one method but not the other shifts every later value into the wrong field. A
     * null written by writeValue reads back as null here.
     */
    protected DowntimeEvent(Parcel in) {
        startDate = (String) in.readValue(String.class.getClassLoader());
        endDate = (String) in.readValue(String.class.getClassLoader());
        alertType = (String) in.readValue(String.class.getClassLoader());
        // apps uses the string-list form rather than readValue, to match writeStringList; a null
        // list reads back as null.
        apps = in.createStringArrayList();
        preventLogin = (Boolean) in.readValue(Boolean.class.getClassLoader());
        preventPrelogin = (Boolean) in.readValue(Boolean.class.getClassLoader());
        messageTitle = (String) in.readValue(String.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
        customerSupportNumberOverride = (String) in.readValue(String.class.getClassLoader());
        primaryButtonVisible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        primaryButtonText = (String) in.readValue(String.class.getClassLoader());
        primaryButtonAction = (String) in.readValue(String.class.getClassLoader());
        primaryActionUrl = (String) in.readValue(String.class.getClassLoader());
        secondaryButtonVisible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        secondaryButtonText = (String) in.readValue(String.class.getClassLoader());
        secondaryButtonAction = (String) in.readValue(String.class.getClassLoader());
        secondaryActionUrl = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * The start date is the date/time when this information should be displayed.
     */
    public Calendar getStartDateAsCalendar() throws ParseException {
        if (startDate == null) {
            return null;
        }

        // A new formatter is built on each call; if the text does not fit the pattern, parse
        // throws ParseException to the caller.
        SimpleDateFormat serverDateFormat = DateUtils.getServerSimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        Date date = serverDateFormat.parse(startDate);
        // The parsed instant is wrapped by the same DateUtils helper that isNow uses for its
        // default clock, which matters because Calendar.equals also compares timezone and other
        // settings, not just the instant.
        return DateUtils.getCalendarInServerTimezone(date);
    }

    /**
     * @param startDate The start date is the date/time when this information should be displayed.
     */
    public void setStartDate(String startDate) {
        // Stored without validation; a bad format only shows up later, as a ParseException from
        // getStartDateAsCalendar or as isNow returning false.
        this.startDate = startDate;
    }

    public String getStartDate() {
        return startDate;
    }


    public String getEndDate() {
        return endDate;
    }

    /**
     * The end date is the date/time when this information should NO LONGER be displayed.
     */
    public Calendar getEndDateAsCalendar() throws ParseException {
        if (endDate == null) {
            return null;
        }

        SimpleDateFormat serverDateFormat = DateUtils.getServerSimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        Date date = serverDateFormat.parse(endDate);
        // Parsed the same way as the start date; in isNow the end instant itself still counts as
        // active.
        return DateUtils.getCalendarInServerTimezone(date);
    }

    /**
     * Not validated here either; see setStartDate.
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * @return whether the information should be displayed during this time period.
     */
    public boolean isNow() {
        // Uses the current time in the server timezone as the clock.
        return isNow(DateUtils.getCalendarInServerTimezone());
    }

    /**
     * @param nowCal The calendar for to use in comparing to the start and
     *               end dates.
     * @return true if the nowCal is between the start and end
     * inclusive
     */
    public boolean isNow(@NonNull Calendar nowCal) {
        // A parse failure is only logged and leaves its calendar null, so a malformed date makes
        // the event not current instead of throwing.
        Calendar startCal = null;
        Calendar endCal = null;

        try {
            startCal = getStartDateAsCalendar();
        } catch (ParseException e) {
            Timber.e(e);
        }

        try {
            endCal = getEndDateAsCalendar();
        } catch (ParseException e) {
            Timber.e(e);
        }

        // Both ends are inclusive: with a start of 10:00:00 and an end of 12:00:00, a clock of
        // 10:00:00 or 12:00:00 gives true and 12:00:01 gives false. A null start or end always
        // gives false, so an open-ended window never counts as current.
        boolean occurringNow = startCal != null && endCal != null
                && (startCal.before(nowCal) || startCal.equals(nowCal))
                && (endCal.after(nowCal) || endCal.equals(nowCal));
        return occurringNow;
    }


    /**
     * The type of the alert.
     */
    public String getAlertType() {
        return alertType;
    }


    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }


    /**
     * The list of apps that will be affected by this information.
     */
    public List<String> getApps() {
        return apps;
    }


    /**
     * Keeps the caller's list itself, so later changes to that list show through getApps, equals
     * and parceling.
     */
    public void setApps(List<String> apps) {
        this.apps = apps;
    }


    /**
     * Specifies whether to prevent login on this alert (used for outages).
     */
    public Boolean getPreventLogin() {
        // May be null when the key was absent, so a caller unboxing to boolean must check first;
        // the same holds for preventPrelogin and both button-visible flags.
        return preventLogin;
    }


    public void setPreventLogin(Boolean preventLogin) {
        this.preventLogin = preventLogin;
    }


    /**
     * Specifies whether to prevent account lookup on this alert (used for outages).
     */
    public Boolean getPreventPrelogin() {
        return preventPrelogin;
    }


    public void setPreventPrelogin(Boolean preventPrelogin) {
        this.preventPrelogin = preventPrelogin;
    }


    /**
     * A descriptive title that users can see.
     */
    public String getMessageTitle() {
        return messageTitle;
    }


    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }


    /**
     * The actual message that users can see.
     */
    public String getMessage() {
        return message;
    }


    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * The customer support number that users can call.
     */
    public String getCustomerSupportNumberOverride() {
        return customerSupportNumberOverride;
    }


    public void setCustomerSupportNumberOverride(String customerSupportNumberOverride) {
        this.customerSupportNumberOverride = customerSupportNumberOverride;
    }


    /**
     * Whether the primary button is visible.
     */
    public Boolean getPrimaryButtonVisible() {
        return primaryButtonVisible;
    }


    public void setPrimaryButtonVisible(Boolean primaryButtonVisible) {
        this.primaryButtonVisible = primaryButtonVisible;
    }


    /**
     * The text of the button in the message.
     */
    public String getPrimaryButtonText() {
        return primaryButtonText;
    }


    public void setPrimaryButtonText(String primaryButtonText) {
        this.primaryButtonText = primaryButtonText;
    }


    /**
     * The action that the button takes when a user clicks the button.
     */
    public String getPrimaryButtonAction() {
        return primaryButtonAction;
    }


    public void setPrimaryButtonAction(String primaryButtonAction) {
        this.primaryButtonAction = primaryButtonAction;
    }


    /**
     * The URL that the button will take a user to.
     */
    public String getPrimaryActionUrl() {
        return primaryActionUrl;
    }


    public void setPrimaryActionUrl(String primaryActionUrl) {
        this.primaryActionUrl = primaryActionUrl;
    }


    /**
     * Whether the secondary button is visible.
     */
    public Boolean getSecondaryButtonVisible() {
        return secondaryButtonVisible;
    }


    public void setSecondaryButtonVisible(Boolean secondaryButtonVisible) {
        this.secondaryButtonVisible = secondaryButtonVisible;
    }

    /**
     * The text of the button in the message.
     */
    public String getSecondaryButtonText() {
        return secondaryButtonText;
    }


    public void setSecondaryButtonText(String secondaryButtonText) {
        this.secondaryButtonText = secondaryButtonText;
    }


    /**
     * The action that the button takes when a user clicks the button.
     */
    public String getSecondaryButtonAction() {
        return secondaryButtonAction;
    }


    public void setSecondaryButtonAction(String secondaryButtonAction) {
        this.secondaryButtonAction = secondaryButtonAction;
    }


    /**
     * The URL that the button will take a user to.
     */
    public String getSecondaryActionUrl() {
        return secondaryActionUrl;
    }


    public void setSecondaryActionUrl(String secondaryActionUrl) {
        this.secondaryActionUrl = secondaryActionUrl;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, which lets null and boxed Booleans survive the
        // round trip; this order defines the layout the Parcel constructor reads back.
        dest.writeValue(startDate);
        dest.writeValue(endDate);
        dest.writeValue(alertType);
        dest.writeStringList(apps);
        dest.writeValue(preventLogin);
        dest.writeValue(preventPrelogin);
        dest.writeValue(messageTitle);
        dest.writeValue(message);
        dest.writeValue(customerSupportNumberOverride);
        dest.writeValue(primaryButtonVisible);
        dest.writeValue(primaryButtonText);
        dest.writeValue(primaryButtonAction);
        dest.writeValue(primaryActionUrl);
        dest.writeValue(secondaryButtonVisible);
        dest.writeValue(secondaryButtonText);
        dest.writeValue(secondaryButtonAction);
        dest.writeValue(secondaryActionUrl);
    }

    @Override
    public boolean equals(Object other) {
        // Two events are equal only when all seventeen fields match by Objects.equals, nulls
        // included. apps is compared with List.equals, so element order matters, and the getClass
        // check means an instance never equals one of a subclass.
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        DowntimeEvent that = (DowntimeEvent) other;
        return Objects.equals(startDate, that.startDate) &&
                Objects.equals(endDate, that.endDate) &&
                Objects.equals(alertType, that.alertType) &&
                Objects.equals(apps, that.apps) &&
                Objects.equals(preventLogin, that.preventLogin) &&
                Objects.equals(preventPrelogin, that.preventPrelogin) &&
                Objects.equals(messageTitle, that.messageTitle) &&
                Objects.equals(message, that.message) &&
                Objects.equals(customerSupportNumberOverride, that.customerSupportNumberOverride) &&
                Objects.equals(primaryButtonVisible, that.primaryButtonVisible) &&
                Objects.equals(primaryButtonText, that.primaryButtonText) &&
                Objects.equals(primaryButtonAction, that.primaryButtonAction) &&
                Objects.equals(primaryActionUrl, that.primaryActionUrl) &&
                Objects.equals(secondaryButtonVisible, that.secondaryButtonVisible) &&
                Objects.equals(secondaryButtonText, that.secondaryButtonText) &&
                Objects.equals(secondaryButtonAction, that.secondaryButtonAction) &&
                Objects.equals(secondaryActionUrl, that.secondaryActionUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                DateUtils.getServerSimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ"),
                startDate,
                endDate,
                alertType,
                apps,
                preventLogin,
                preventPrelogin,
                messageTitle,
                message,
                customerSupportNumberOverride,
                primaryButtonVisible,
                primaryButtonText,
                primaryButtonAction,
                primaryActionUrl,
                secondaryButtonVisible,
                secondaryButtonText,
                secondaryButtonAction,
                secondaryActionUrl
        );
    }
}
