/*
 * Holds one analytics key/value pair that Gson maps to analytics_key and analytics_value, with
 * only the @Expose fields taking part. Every constructor and setter turns null into an empty
 * string, so values set through them are never null.
 */
package com.welronor.synchronysdk.analytics.service.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnalyticsField{

	@Expose
	@SerializedName("analytics_key")
	private String analyticsKey;

	@Expose
	@SerializedName("analytics_value")
	private String analyticsValue;

	public AnalyticsField(){

		this.analyticsKey   = "";
		this.analyticsValue = "";
	}

	public String getAnalyticsKey(){

		return analyticsKey;
	}

	public String getAnalyticsValue(){

		return analyticsValue;
	}

	public void setAnalyticsKey(String analyticsKey){

		if(analyticsKey == null){

			analyticsKey = "";
		}

		this.analyticsKey = analyticsKey;
	}

	public void setAnalyticsValue(String analyticsValue){

		if(analyticsValue == null){

			analyticsValue = "";
		}

		this.analyticsValue = analyticsValue;
	}

	/**
	 * Applies the same null-to-empty rule as the setters, one argument at a time; for example, new
	 * AnalyticsField("screen", null) stores "screen" as the key and "" as the value.
	 */
	public AnalyticsField(String analyticsKey, String analyticsValue){

		if(analyticsKey == null){

			analyticsKey = "";
		}

		if(analyticsValue == null){

			analyticsValue = "";
		}

		this.analyticsKey   = analyticsKey;
		this.analyticsValue = analyticsValue;
	}
}
