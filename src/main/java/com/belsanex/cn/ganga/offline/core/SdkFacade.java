/*
 * Static entry points for SDK features: payment, exit, more games, music, user center and a
 * floating view. Most of them wrap a task object and hand it to Activity.runOnUiThread, so the
 * work runs on the UI thread whatever thread calls in. Adapter lookups go through one of two
 * factories that are keyed by the same adapter name. The remaining helpers pack a hex id into a
 * long and read a name from a class loaded by reflection.
 */
package com.belsanex.cn.ganga.offline.core;

import android.app.Activity;
import android.content.Context;

import com.belsanex.cn.ganga.offline.basic.SFBasicAdapter;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;
import com.belsanex.cn.ganga.offline.helper.SFGameExitListener;
import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;
import com.belsanex.cn.ganga.offline.sf.SdkAdapterFactory;

import java.lang.reflect.Method;

public class SdkFacade {

    /**
     * runOnUiThread runs the task at once when called on the UI thread and otherwise posts it.
     */
    public static void showPayPanel(Activity activity,String iapId){
        activity.runOnUiThread(new ShowPayPanelTask(activity,iapId));
    }

    public static void startOrder(final Activity act,final String pMoney,final int num,final String pName,final String pIapId,final SFIPayResultListener pListener){
        act.runOnUiThread(new StartOrderTask(act,pMoney,num,pName,pIapId,pListener));
    }

    /**
     * isMobile selects SdkAdapterFactory, which is initialized before every lookup; otherwise
     * AdapterFactory is used.
     */
    static SFBasicAdapter getBasicAdapter(Activity ctx, boolean isMobile) {
        if (isMobile) {
            SdkAdapterFactory.initialize();
            return SdkAdapterFactory.getInstance().createBasicAdapter(ctx, "SFCommonInterfaceAdapter");
        } else {
            return AdapterFactory.getInstance().createBasicAdapter(ctx, "SFCommonInterfaceAdapter");
        }
    }

    // true when both factories hand out the same common adapter
    static boolean usesMobileAdapter(Activity ctx) {
        SFBasicAdapter adapter = AdapterFactory.getInstance().createBasicAdapter(ctx, "SFCommonInterfaceAdapter");
        SdkAdapterFactory.initialize();
        // This is a reference comparison, so two distinct but equivalent adapters give false.
        return adapter == SdkAdapterFactory.getInstance().createBasicAdapter(ctx, "SFCommonInterfaceAdapter");
    }

    public static void exitGame(Activity ctx, SFGameExitListener listener) {
        ctx.runOnUiThread(new ExitGameTask(ctx, listener));
    }

    public static void show2(Activity ctx) {
        ctx.runOnUiThread(new ShowMoreGamesTask(ctx));
    }

    public static void setMusicEnabled(Activity ctx, boolean enabled) {
        ctx.runOnUiThread(new SetMusicTask(enabled, ctx));
    }

    /**
     * Runs synchronously on the caller's thread through AdapterFactory and defaults to true when
     * no adapter is returned.
     */
    public static boolean isMusicEnabled(Activity ctx) {
        SFBasicAdapter adapter = getBasicAdapter(ctx, false);
        if (adapter != null) {
            return adapter.isMusicEnabled(ctx);
        }
        return true;
    }

    // ignored while another payment is still running
    public static void startPay(Activity activity, String pid, SFIPayResultListener listener) {
        // The busy flag is set before the task is posted, so a repeat call made before it is
        // cleared elsewhere is dropped.
        if (!SFUtilsInterface.ip()) {
            SFUtilsInterface.sp(true);
            activity.runOnUiThread(new StartPayTask(activity, pid, listener));
        }
    }

    public static void openCenter(final Activity ctx) {
        ctx.runOnUiThread(new OpenCenterTask(ctx));
    }

    public static void showUserCenter(Activity ctx) {
        ctx.runOnUiThread(new ShowUserCenterTask(ctx));
    }

    public static void showFloatView(Activity ctx) {
        ctx.runOnUiThread(new ShowFloatViewTask(ctx));
    }

    /**
     * Runs synchronously on the caller's thread.
     */
    public static boolean isPaid2(Activity activity, String pid) {
        return AdapterFactory.getInstance().createPayAdapter(activity, "SFCommonInterfaceAdapter").isPaid(activity, pid);
    }

    public long uuidBits = 0;
    public int channelId = 0;

    // packs up to the first 16 hex digits of an id like {xxxxxxxx-xxxx-...} into a long
    public static long parseHexUuid(String uuidHex) {
        if (uuidHex == null) {
            return 0;
        }
        uuidHex = uuidHex.replace("{", "");
        uuidHex = uuidHex.replace("}", "");
        uuidHex = uuidHex.replace("-", "");

        long res = 0;
        if (uuidHex.length() < 16) {
            res = Long.parseLong(uuidHex, 16);
        } else {
            res = Long.parseLong(uuidHex.substring(0, 8), 16);
            res <<= 32;
            res |= Long.parseLong(uuidHex.substring(8, 16), 16);
        }
        return res;
    }

    /**
     * Loads the builder class through the context's class loader and calls its static getSafeName.
     * Any Throwable, such as a missing class or method or a failed cast, returns null.
     */
    public static String fetchSafeName(Context context) {
        String apkname = null;
        try {
            Class clazz = context.getClassLoader().loadClass(
                    "com.belsanex.cn.ganga.offline.builder.Builder");
            Method m = clazz.getMethod("getSafeName");
            apkname = (String) m.invoke(null);
        } catch (Throwable e) {
            return null;
        }
        return apkname;
    }

}
