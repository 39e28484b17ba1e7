/*
 * Turns JSON array text into typed lists with Gson. getJsonStr reads an asset file into one
 * string, and fromJsonFile parses that text. fromJsonArray parses text the caller already holds,
 * converting each element in order.
 */
package com.example.wgjc.Utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class JsonReadUtil {
    public static String getJsonStr(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            // readLine strips line endings and the lines are appended with no separator, so three
            // lines become one unbroken string.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // After a read failure the text read so far is returned, which may be empty.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static <T> List<T> fromJsonFile(Context context, String fileName,Class<T> clazz){
        String jsonStr = getJsonStr(context,fileName);
        List<T> t = new ArrayList<>();
        JsonParser parser = new JsonParser();//创建json解析器
        // Nothing here catches parse errors, so malformed text or a non-array top level throws to
        // the caller.
        JsonArray array = parser.parse(jsonStr).getAsJsonArray();//创建json数组
        for(JsonElement element:array){
            t.add(new Gson().fromJson(element,clazz));
        }
        return t;
    }

    public static <T> List<T> fromJsonArray(String json,Class<T> clazz){
        List<T> t = new ArrayList<>();
        try{
            JsonParser parser = new JsonParser();//创建json解析器
            JsonArray array = parser.parse(json).getAsJsonArray();//创建json数组
            for(JsonElement element:array){
                t.add(new Gson().fromJson(element,clazz));
            }
        }catch (Exception e){
            // The list keeps the elements converted before the failure, so a bad third element
            // yields two items.
            e.printStackTrace();
        }
        return t;
    }
}
