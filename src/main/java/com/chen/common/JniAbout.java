/*
 * Shows a quit-confirmation dialog on the main thread when asked. `init` creates the singleton and
 * rebinds its context and handler on every call. `gameExit` posts a message to the main-looper
 * handler, which builds the dialog. Choosing Quit tells both Umeng agents the process is ending
 * and then calls `System.exit(0)`; Cancel only dismisses the dialog. `init` must run before
 * `gameExit`, because `mHandler` is null until `initContext`.
 */
package com.chen.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

public class JniAbout{

    public static JniAbout gStants;
    protected Context mContent = null;
    protected Handler mHandler;
    /**
     * This message code is the only one the handler acts on.
     */
    final protected int MSG_GAME_QUIT = 2000;

    public JniAbout(){

    }

    public static void init(Context context){
        if(gStants == null){
            gStants = new JniAbout();
        }
        // Unlike the instance creation, this runs on every `init`, so the latest context is the
        // one used for the dialog.
        gStants.initContext(context);
    }

    public static JniAbout getIntance(){
        return gStants;
    }

    public void initContext(Context context){
        mContent = context;

        // The handler is bound to the main looper so the dialog is built on the UI thread even
        // when `gameExit` is called from another thread.
        mHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                if(msg.what == MSG_GAME_QUIT){
                    // Messages with any other code are ignored.
                    gameExitHandler();
                    return;
                }
            }
        };
    }

    public void gameExit(){
        mHandler.sendEmptyMessage(MSG_GAME_QUIT);
    }

    protected void gameExitHandler(){
        String sMsg = "Are you sure to quit?";
        // `mContent` must be a context that can show a window, such as an `Activity`, because
        // `AlertDialog` is built on it.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContent);
        builder.setMessage(sMsg);

        String sBtnYse = "Quit";

        builder.setPositiveButton(sBtnYse, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                // Both Umeng agents are notified before `System.exit(0)`, which ends the process,
                // so nothing after it in this handler runs.
                MobclickAgent.onKillProcess(mContent);
                UMGameAgent.onKillProcess(mContent);
                System.exit(0);
            }
        });

        String sBtnCancel = "Cancel";

        builder.setNegativeButton(sBtnCancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
