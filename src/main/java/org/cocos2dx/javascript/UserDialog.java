/*
 * Shows a full-screen consent activity with two choices. Agreeing writes a flag to the "UserData"
 * preferences. It then reports consent to VivoUnionSDK, starts its login and closes the activity.
 * Disagreeing ends the process. The back key is swallowed, so the user has to pick one of the
 * buttons.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.dy.game.R;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class UserDialog extends Activity {
    private static final String TAG = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_dialog);

        //  控制 窗口 宽高
        Window window = getWindow();

        if (window != null) {
            // The transparent background together with dimAmount 0.6 leaves the activity beneath
            // visible, dimmed by 60%.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0.6f;
            window.setAttributes(params);
        }
        Button userAgree =  findViewById(R.id.user_agree);

        userAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d(TAG, "onClick: 用户点击了同意按钮");
                SharedPreferences.Editor editor = getSharedPreferences("UserData", Context.MODE_PRIVATE).edit();
                editor.putString("userAgreeStatus", "");
                // apply() writes to disk asynchronously, so finish() below does not wait for it.
                editor.apply();
                // Consent is reported before login is requested.
                VivoUnionSDK.onPrivacyAgreed(UserDialog.this);
                VivoUnionSDK.login(UserDialog.this);
                finish();
            }
        });
        Button disagree =  findViewById(R.id.disagree);

        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d(TAG, "onClick: 用户不同意用户协议和隐私政策，退出游戏");

                // This ends the whole process at once, not just this activity.
                System.exit(0);
            }
        });
    }

        /**
         * The empty body keeps the back key from closing the dialog without a choice.
         */
        @Override
        public void onBackPressed() {

        }
}
