/*
 * Exit confirmation screen: yes finishes this activity and the ones below it in the task with the
 * same affinity, no starts Home and finishes this screen.
 */
package world.media.live.mobile.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Opened by Home's Back: asks whether to exit. Yes closes the app, No goes back to Home.
 */
public class Activity_Exit extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worldmedia_exit);
        findViewById(R.id.exit_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
        findViewById(R.id.exit_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home is started with a plain intent before this screen finishes, so leaving with
                // no always lands on Home.
                startActivity(new Intent(Activity_Exit.this, Worldmedia_HomeActivity.class));
                finish();
            }
        });
    }
}
