package dev.TaltaVo.AudioSpectrumLiveWallpaper;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import spectrum.wallpaper.app.Card;

/**
 * The application: it holds the card list for the whole process and stores the active card (the
 * one the wallpaper service draws) in the "options" preferences.
 */
public class LWApplication extends Application {
    /** The card chosen in the list while the system wallpaper chooser is open. */
    public static Card pendingCard=null;
    private static final List<Card> cards=new ArrayList<>();

    public static List<Card> getCards(Context context){
        return cards;
    }

    public static JSONArray getCardsJson() throws JSONException {
        JSONArray jsonArray=new JSONArray();
        for(Card card:cards){
            jsonArray.put(new JSONObject().put("name",card.name).put("path",card.path));
        }
        return jsonArray;
    }

    /** Stores the card's path as the active one; null clears it. */
    public static void setActiveCard(Context context, Card card){
        context.getSharedPreferences("options",Context.MODE_PRIVATE).edit()
                .putString("activeCard",card==null?null:card.path).apply();
    }

    public static String getActiveCardPath(Context context){
        return context.getSharedPreferences("options",Context.MODE_PRIVATE).getString("activeCard",null);
    }

    public static c.b.b.c.a.e.a getAdRequestBuilder(){
        return new c.b.b.c.a.e.a();
    }
}
