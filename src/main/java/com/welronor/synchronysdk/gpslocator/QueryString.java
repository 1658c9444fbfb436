package com.welronor.synchronysdk.gpslocator;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple util for query string data.
 */
public class QueryString {
     static final String TAG = "QueryString";

    /**
     * LinkedHashMap keeps fields in first-insertion order, so build output is stable.
     */
    private final Map<String, List<String>> allFields = new LinkedHashMap<>();

    /**
     * Adds a field to the request.
     * If the field already exists, the value is added to the existing value, resulting in a repeated field.
     */
    public void addField(String name, String value){
        // Null or empty names and values are dropped silently, so parse also skips pairs with an
        // empty value.
        if(TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) return;

        List<String> allValues;
        if(allFields.containsKey(name)){
            allValues = allFields.get(name);
        }else{
            allValues = new ArrayList<>();
            allFields.put(name, allValues);
        }

        if(allValues != null){
            allValues.add(value);
        }
    }

    /**
     * Builds the query string from the fields.
     */
    public String build(){
        // An empty instance gives "" rather than a lone "?".
        if(allFields.isEmpty()){
            return "";
        }

        final StringBuilder stringBuilder = new StringBuilder();
        // Example: a=[1,2] and b=[3] build "?a=1&a=2&b=3". Values are appended exactly as stored.
        stringBuilder.append('?');

        Iterator<Map.Entry<String, List<String>>> entries = allFields.entrySet().iterator();
        while(entries.hasNext()){
            Map.Entry<String, List<String>> entry = entries.next();
            String name = entry.getKey();
            List<String> values = entry.getValue();
            Iterator<String> ite = values.iterator();
            while(ite.hasNext()) {
                String value = ite.next();
                stringBuilder.append(name);
                stringBuilder.append('=');
                stringBuilder.append(value);
                if(ite.hasNext()) {
                    stringBuilder.append('&');
                }
            }

            if(entries.hasNext()) {
                stringBuilder.append('&');
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Parse the query into the instance fields.
     *
     * @param queryString to be parsed for each {field=value} expression.
     */
    public void parse(String queryString){
        if(TextUtils.isEmpty(queryString)) throw new IllegalArgumentException("Invalid query string");

        // Splits on '?', '=' and '&', then pairs alternate tokens: "a=1&b=2" gives a→1 and b→2.
        String [] queryPairs = queryString.split("[?=&]");
        int length = queryPairs.length;
        // Needs an even token count of at least two. split drops trailing empty tokens, so "a="
        // leaves one token and is rejected.
        if(length < 2 || (length % 2 != 0)) throw new IllegalArgumentException("Invalid query string");

        for(int i = 0; i < length; i+=2){
            addField(queryPairs[i], queryPairs[i + 1]);
        }
    }

    /**
     * @return build()
     */
    @NonNull
    @Override
    public String toString() {
        return build();
    }
}
