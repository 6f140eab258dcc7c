// Small replacement for the EasyPermission library, working against Android's permission system.
package com.easypermission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EasyPermission {
    static final String FragmentTag = "easy_permission";
    static final int RequestCode = 0x4550;

    final Activity activity;
    final List<String> permissions = new ArrayList<>();
    final Map<String, RequestPermissionRationalListener> rationaleHandlers = new HashMap<>();
    final Map<String, GrantResult> results = new LinkedHashMap<>();
    final List<String> pending = new ArrayList<>();
    PermissionRequestListener listener;

    EasyPermission(Activity activity) {
        this.activity = activity;
    }

    public static EasyPermission with(Activity activity) {
        return new EasyPermission(activity);
    }

    public EasyPermission addPermission(String permission) {
        if (!permissions.contains(permission))
            permissions.add(permission);
        return this;
    }

    public EasyPermission addPermissions(List<String> list) {
        for (String permission : list)
            addPermission(permission);
        return this;
    }

    public EasyPermission addRequestPermissionRationaleHandler(String permission, RequestPermissionRationalListener handler) {
        rationaleHandlers.put(permission, handler);
        return this;
    }

    public void request(PermissionRequestListener listener) {
        this.listener = listener;
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
                results.put(permission, GrantResult.GRANT);
            else
                pending.add(permission);
        }
        explain(0);
    }

    // Calls the rationale handler of each refused-before permission in turn, then asks the system.
    void explain(final int index) {
        if (index >= pending.size()) {
            ask();
            return;
        }
        String permission = pending.get(index);
        RequestPermissionRationalListener handler = rationaleHandlers.get(permission);
        if (handler == null || !activity.shouldShowRequestPermissionRationale(permission)) {
            explain(index + 1);
            return;
        }
        handler.onRequestPermissionRational(permission, false, new NextAction() {
            @Override
            public void next(NextActionType type) {
                explain(index + 1);
            }
        });
    }

    void ask() {
        if (pending.isEmpty()) {
            listener.onGrant(results);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.request = this;
        activity.getFragmentManager().beginTransaction().add(fragment, FragmentTag).commitNow();
        fragment.requestPermissions(pending.toArray(new String[0]), RequestCode);
    }

    void onResult(String[] asked, int[] grantResults) {
        for (int i = 0; i < asked.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                listener.onCancel(asked[i]);
                return;
            }
            results.put(asked[i], GrantResult.GRANT);
        }
        listener.onGrant(results);
    }

    public static void openSettingPage(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Headless fragment that receives the system's answer. */
    public static class PermissionFragment extends Fragment {
        EasyPermission request;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (requestCode == RequestCode && request != null)
                request.onResult(asked, grantResults);
        }
    }
}
