package com.solveren.haima.H5Bean.commodityDetail;

import com.google.gson.JsonElement;

import java.util.LinkedHashMap;

/**
 * The page's DeterMine object. Its keys belong to the H5 page, so it is kept as a map of JSON values and
 * Gson hands every key back unchanged on the next toJson.
 */
public class ConfirmOrderBean extends LinkedHashMap<String, JsonElement> {
}
