/*
 * Stores two boolean flags in a private preferences file: whether this is the first launch and
 * whether the permission confirmation dialog has been shown. Each setter writes through one shared
 * editor and commits synchronously. Each getter reads the flag with its own default.
 */
package com.lanberen.ssharkgame.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharkManage {

    final SharedPreferences pref;
    final SharedPreferences.Editor editor;
    final Context _context;
    final int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String PREF_NAME = "shark";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String IS_PERMISSION_DIALOG_SHOWN = "IsPermissionDialogShown";

    public SharkManage(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
       editor = pref.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }
    public boolean isFirstTimeLaunch() {
        // The default is true, so a fresh install counts as a first launch until something stores
        // false.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    // Permission dialog shown state
    public void setPermissionConfirmDialogShown(boolean isDialogShown) {
    editor.putBoolean(IS_PERMISSION_DIALOG_SHOWN, isDialogShown);
    editor.commit();
}

    public boolean isPermissionDialogAlreadyShown() {
        // The default is false, so the dialog counts as not yet shown until the setter stores
        // true.
        return pref.getBoolean(IS_PERMISSION_DIALOG_SHOWN, false);
    }


}
