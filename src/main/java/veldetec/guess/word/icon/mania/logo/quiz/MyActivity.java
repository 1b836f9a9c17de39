/*
 * Supplies the game config and ad id before handing setup to the inherited onCreate.
 */
package veldetec.guess.word.icon.mania.logo.quiz;

import android.os.Bundle;

import com.cybetix.adserwer.AdId;

public class MyActivity extends MyActivityCommons {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setGameConfig(new GameConfigImpl());
        setYourAppAddId(AdId.AD_ID_VELDETEC_LOGO_QUIZ);

        super.onCreate(savedInstanceState);
    }

}
