/*
 * Process-wide mutable state shared by the screens; GuidesApplication fills the sights list and
 * the stored settings at start-up.
 */
package com.lorvoro.audioguide_kiev;

import android.speech.tts.TextToSpeech;

import com.lorvoro.audioguide_kiev.models.CityGuide;

import java.util.ArrayList;

public class Constants {
    public static boolean isAppBuying;
    public static String buyingName = "remove_ads";
    public static TextToSpeech textToSpeech;
    public static String lang = "en";
    /**
     * Kept as text and turned into a number with Float.parseFloat when applied.
     */
    public static String speed = "1.0";
    public static ArrayList<CityGuide> cityGuideArrayList = new ArrayList<>();
}
