/*
 * Caches an inflater, the settings preferences, resources, assets and one bitmap decode options
 * object, all taken from one Context at construction.
 */
package veldetec.guess.word.icon.mania.logo.quiz;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;

public class MyContext {

    private LayoutInflater inflater;
    private SharedPreferences settings;
    private Resources resources;
    private AssetManager assets;
    /**
     * Both getters share one Options object; each resets inSampleSize to 1, a full-size decode,
     * and leaves other fields as earlier callers set them.
     */
    private BitmapFactory.Options bmpFactory;

    public MyContext(Context context) {


        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Settings come from the preference file named by MyActivityCommons.SETTINGS_FILE_NAME.
        settings = SharedPreferencesUtils.getSharedPreferences(MyActivityCommons.SETTINGS_FILE_NAME, context);
        resources = context.getResources();

        assets = context.getAssets();

        bmpFactory = new BitmapFactory.Options();
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public SharedPreferences getSettings() {
        return settings;
    }

    public Resources getResources() {
        return resources;
    }

    public AssetManager getAssets() {
        return assets;
    }

    public BitmapFactory.Options getBmpFactory1() {
        bmpFactory.inSampleSize = 1;
        return bmpFactory;
    }

    public BitmapFactory.Options getBmpFactory4() {
        bmpFactory.inSampleSize = 1;
        return bmpFactory;

    }
}
