/*
 * Gathers device and app facts and reports each one to an IfInfoHolder as a name plus an
 * InfoElement through collectorCallBack. The constructor registers ten field collectors in a map
 * keyed by JSON label. startCollect runs each of them on the calling thread, then starts two
 * threads: one summarises installed apps and one reports a root check. Those two results arrive
 * later on other threads, so the holder's callback can be entered concurrently. The holder's
 * context is read from every collector and both threads.
 */
package com.dalnevel.android.tracking.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.WebView;

import com.dalnevel.android.tracking.separate.Checker;
import com.dalnevel.android.tracking.separate.Generator;
import com.dalnevel.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class InfoCollector
{

    /**
     * Concurrent map, so the iteration in startCollect does not throw if entries are added or
     * removed at the same time.
     */
    private final Map<String, Collector> _collectorMap;
    private final IfInfoHolder _holder;

    /**
     * Each collector is named with the same label it is stored under, so the name it reports
     * always equals its map key. A new field needs only one more put with a fresh label.
     */
    InfoCollector(IfInfoHolder holder)
    {
        _holder = holder;
        _collectorMap = new ConcurrentHashMap<String, Collector>();
        _collectorMap.put(Constant.JSONPARALABEL.UA, new UACollector(Constant.JSONPARALABEL.UA));
        _collectorMap.put(Constant.JSONPARALABEL.APPVERSION, new AppVersionCollector(Constant.JSONPARALABEL.APPVERSION));
        _collectorMap.put(Constant.JSONPARALABEL.IMEI, new ImeiCollector(Constant.JSONPARALABEL.IMEI));
        _collectorMap.put(Constant.JSONPARALABEL.MAC, new MacCollector(Constant.JSONPARALABEL.MAC));
        _collectorMap.put(Constant.JSONPARALABEL.DEVICE, new DeviceCollector(Constant.JSONPARALABEL.DEVICE));
        _collectorMap.put(Constant.JSONPARALABEL.NETWORK,new NetworkCollector(Constant.JSONPARALABEL.NETWORK));
        _collectorMap.put(Constant.JSONPARALABEL.CARRIER,new CarrierCollector(Constant.JSONPARALABEL.CARRIER));
        _collectorMap.put(Constant.JSONPARALABEL.NETWORKRAW, new NetworkRawCollector(Constant.JSONPARALABEL.NETWORKRAW));
        _collectorMap.put(Constant.JSONPARALABEL.NETWORKSUBRAW, new NetworkSubRawCollector(Constant.JSONPARALABEL.NETWORKSUBRAW));
        _collectorMap.put(Constant.JSONPARALABEL.AID, new AidCollector(Constant.JSONPARALABEL.AID));
    }

    void startCollect()
    {
        // A ConcurrentHashMap has no fixed iteration order, so the holder receives these results
        // in no set sequence. All ten registered collectors extend SyncCollector, so each has
        // reported before the loop moves on.
        Set<String> keys=_collectorMap.keySet();
        for (String k: keys)
        {
            Collector c = _collectorMap.get(k);
            c.startCollect();
        }
        // Both calls start a thread and return at once, so their results can reach the holder
        // after startCollect has returned.
        new InstalledApps().collect();
        new Privilege().collect();

    }

    /**
     * Sorts by first-install time, then drops every app whose install time is shared with another
     * app. If no time was shared, it drops the earliest app instead. For example, times [5,5,7,9]
     * give [7,9], and [3,7,9] also give [7,9]. The list passed in is sorted and changed in place,
     * and that same list is returned.
     */
    private ArrayList<InstalledAPP> filter(ArrayList<InstalledAPP> source)
    {
        Collections.sort(source, new Comparator<InstalledAPP>() {
            @Override
            public int compare(InstalledAPP o1, InstalledAPP o2) {
                // Returns only the sign of the long difference, which avoids the truncation a cast
                // of the difference to int would cause.
                long result=o1.getFirstInstallation()-o2.getFirstInstallation();
                return result > 0 ? 1 : (result == 0 ? 0 : -1);
            }
        });
        boolean hasPreInstalled = false;
        for (int i=0;i<source.size();i++){
            int lastDuplicateSubscript =-1;
            // Finds the last index of the run of equal times that starts at i; it stays -1 when
            // source.get(i) is unique.
            for (int j=i+1;j<source.size()&&source.get(j).getFirstInstallation()==source.get(i).getFirstInstallation();j++)
                lastDuplicateSubscript = j;
            if (lastDuplicateSubscript!=-1)
            {
                // Removes from the run's end back to i, so the earlier indexes being removed do
                // not shift while the loop runs.
                for (int k=lastDuplicateSubscript;k>=i;k--)
                    source.remove(k);
                hasPreInstalled = true;
                // Steps back so the loop's i++ revisits index i, which now holds the element that
                // followed the removed run.
                i--;
            }
        }
        // Only when no shared time was found; an empty list is returned unchanged.
        if (source.size()>0&&!hasPreInstalled)
            source.remove(0);
      return source;

    }

    /**
     * Value holder for one package; its setters return this so calls can be chained.
     */
    private class InstalledAPP{
        private long firstInstallation;
        private long size;
        private String packageName;
        private long update;

        InstalledAPP (String packageName)
        {
            this.packageName = packageName;
        }
        InstalledAPP setFirstInstallation (long firstInstallation)
        {
            this.firstInstallation = firstInstallation;
            return this;
        }
        public InstalledAPP setSize(long size) {
            this.size = size;
            return this;
        }

        InstalledAPP setUpdate(long update) {
            this.update = update;
            return this;
        }
        long getUpdate() {
            return update;
        }
        String getPackageName() {
            return packageName;
        }
        long getFirstInstallation() {
            return firstInstallation;
        }
        long getSize() {
            return size;
        }
    }

    private class InstalledApps {
        void collect () {
            final Thread thread = new Thread() {
                @Override
                public void run() {
                    // Runs off the caller's thread because it queries the package manager for
                    // every launcher activity and reads each APK file's size.
                    final PackageManager manager =_holder.getContext().getPackageManager();
                    Intent i=new Intent(Intent.ACTION_MAIN);
                    i.addCategory(Intent.CATEGORY_LAUNCHER);
                    List<ResolveInfo> list = manager.queryIntentActivities(i,0);
                    ArrayList<InstalledAPP> preInstalledApps = new ArrayList<InstalledAPP>();
                    // A package with two launcher activities appears twice here with the same
                    // install time, so filter later removes both copies.
                    for (ResolveInfo info : list) {
                        // Keeps only apps whose FLAG_SYSTEM bit is clear, and skips the host app's
                        // own package.
                        if ((info.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                            final String packageName = info.activityInfo.packageName;
                            if (_holder.getContext().getPackageName().equals(packageName))
                                continue;
                            long firstInstallation;
                            long size;
                            long update;
                            // If any of the three lookups fails because the package is gone, the
                            // app is skipped entirely, so no entry is left half-filled.
                            try {
                                firstInstallation = manager.getPackageInfo(packageName,0).firstInstallTime;
                                size = new File(manager.getApplicationInfo(packageName,0).sourceDir).length();
                                update = manager.getPackageInfo(packageName,0).lastUpdateTime;
                            } catch (PackageManager.NameNotFoundException e) {
                                continue;
                            }
                            InstalledAPP installedAPP = new InstalledAPP(packageName);
                            installedAPP.setFirstInstallation(firstInstallation).setSize(size).setUpdate(update);
                            preInstalledApps.add(installedAPP);
                        }
                    }
                        preInstalledApps = filter(preInstalledApps);

                    final int DietUpperBound = 5;
                    // filter leaves the list sorted from oldest install, so this keeps at most the
                    // five earliest apps. For example, with 8 apps, indexes 7 down to 5 are
                    // removed.
                    int costOfEncryption = Math.min(DietUpperBound, preInstalledApps.size());
                        for (int i1=preInstalledApps.size()-1;i1>=costOfEncryption;i1--)
                            preInstalledApps.remove(i1);
                        Map<String,String> encryptedAppInfo = new HashMap<>();
                        // Keys run from "McIDe01" to at most "McIDe05", in install order, and each
                        // value is whatever generatee returns for that app's name, install time,
                        // update time and size.
                        for (int j =0 ;j<preInstalledApps.size();j++)
                            encryptedAppInfo.put("McIDe0"+String.valueOf(j+1), new Generator().generatee(preInstalledApps.get(j).getPackageName(),
                                    String.valueOf(preInstalledApps.get(j).getFirstInstallation()),
                                    String.valueOf(preInstalledApps.get(j).getUpdate()),
                                    String.valueOf(preInstalledApps.get(j).getSize())));
                        List<String> appList = Arrays.asList(new Generator().generatec());
                        ArrayList<InstalledAPP> InstalledAPPs = new ArrayList<>();
                        // Checks a second list of package names taken from generatec. A name that
                        // is not installed throws NameNotFoundException and is skipped, as are
                        // system packages and the host app.
                        for (int k=0;k<appList.size();k++)
                            try
                            {
                                if ((manager.getApplicationInfo(appList.get(k),0).flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                                    continue;
                                if (_holder.getContext().getPackageName().equals(appList.get(k)))
                                    continue;
                                long FirstInstallation = manager.getPackageInfo(appList.get(k),0).firstInstallTime;
                                long size = new File(manager.getApplicationInfo(appList.get(k),0).sourceDir).length();
                                long update = manager.getPackageInfo(appList.get(k),0).lastUpdateTime;
                                InstalledAPP installedApp = new InstalledAPP(appList.get(k));
                                installedApp.setUpdate(update).setSize(size).setFirstInstallation(FirstInstallation);
                                InstalledAPPs.add(installedApp);
                            } catch (PackageManager.NameNotFoundException e)
                            {
                                continue;
                            }
                        // The same filter rules apply here, but this list is not capped.
                        InstalledAPPs = filter(InstalledAPPs);

                            // Keys start at "McIDe10" ("McIDe"+10), so they never collide with the
                            // first group's "McIDe01" to "McIDe05".
                            for (int l = 0; l<InstalledAPPs.size(); l++)
                            encryptedAppInfo.put("McIDe"+String.valueOf(l+10), new Generator().generatee(InstalledAPPs.get(l).getPackageName(),
                                    String.valueOf(InstalledAPPs.get(l).getFirstInstallation()),
                                    String.valueOf(InstalledAPPs.get(l).getUpdate()),
                                    String.valueOf(InstalledAPPs.get(l).getSize())));

                        // Both groups go out as one JSON string under the MCIDE label; the map is
                        // empty if nothing survived filtering.
                        _holder.collectorCallBack(Constant.JSONPARALABEL.MCIDE, new InfoElement((new JSONObject(encryptedAppInfo)).toString(), true));
                }
            };
            thread.start();
        }
    }

    private class Privilege {
        public void collect() {
            final Thread thread = new Thread() {
                @Override
                public void run() {
                    // Reports the result of Checker.isRooted() converted with String.valueOf, on
                    // its own thread.
                    _holder.collectorCallBack(Constant.JSONPARALABEL.PRIVILEGED, new InfoElement(String.valueOf(Checker.isRooted()), true));
                }
            };
            thread.start();
        }
    }

    /**
     * A named source of one value; the name is the label passed back to the holder.
     */
    private abstract class Collector
    {
        private final String _name;

        Collector(String name)
        {
            _name = name;
        }

        public abstract void startCollect();
        public String getName()
        {
            return _name;
        }
        protected abstract InfoElement collectInfo();
    }

    private abstract class SyncCollector extends Collector
    {
        SyncCollector(String name)
        {
            super(name);
        }

        /**
         * Computes and reports on the caller's thread, so a slow or throwing collectInfo delays or
         * aborts startCollect.
         */
        @Override
        public void startCollect()
        {
            InfoElement info=collectInfo();
            _holder.collectorCallBack(this.getName(), info);
        }
    }

    private abstract class AsyncCollector extends Collector
    {
        private ExecutorService executor_;

        private AsyncCollector(String name)
        {
            super(name);
        }

        /**
         * Built on first start and kept after that, so later starts queue behind earlier ones on
         * the same single thread.
         */
        private void ensureExecutor()
        {
            if (executor_==null)
            {
                executor_= Executors.newSingleThreadExecutor();
            }
        }
        /**
         * Reports a placeholder (null value, false flag) at once, then the real value later from
         * the executor. The holder therefore sees the same name twice and must let the second
         * report replace the first.
         */
        @Override
        public void startCollect()
        {
            InfoElement info=new InfoElement(null,false);
            _holder.collectorCallBack(this.getName(), info);
            ensureExecutor();
            executor_.submit(new Runnable()
            {

                @Override
                public void run()
                {
                    InfoElement info=collectInfo();
                    _holder.collectorCallBack(getName(), info);

                }
            });

        }
    }
    private class UACollector extends SyncCollector
    {
        private UACollector(String name)
        {
            super(name);
        }

        @Override
        protected InfoElement collectInfo()
        {
            // Builds a WebView just to read the default user-agent string. This runs on whichever
            // thread calls startCollect, so that thread must be one where a WebView can be
            // created, normally the main thread.
            WebView webView=new WebView(_holder.getContext());
            String ua=webView.getSettings().getUserAgentString();
            InfoElement info=new InfoElement(ua,true);
            return info;
        }
    }

    private class AppVersionCollector extends SyncCollector
    {
        private AppVersionCollector(String name)
        {
            super(name);
        }

        @Override
        protected InfoElement collectInfo()
        {
            Context ctx=_holder.getContext();
            String info = "";
            try
            {
                PackageInfo pkginfo=ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
                // Joins the version name and version code with a dot: name "1.4" with code 12
                // gives "1.4.12". A null versionName yields "null.12".
                info=pkginfo.versionName+"."+String.valueOf(pkginfo.versionCode);


            }catch (PackageManager.NameNotFoundException e)
            {

                // On failure the value stays the empty string, and it is still reported with the
                // true flag.
                Log.e("maxent", "Can not get "+this.getName()+ " "+ e.toString());
            }
            InfoElement infoElm=new InfoElement(info,true);
            return infoElm;
        }
    }

	private class AidCollector extends SyncCollector
	{
		private AidCollector(String name)
		{
			super(name);
		}
		@Override
		protected InfoElement collectInfo()
		{
			Context ctx=_holder.getContext();
			String aid="";
				// Reads Settings.Secure.ANDROID_ID, which replaces the empty default.
				aid=android.provider.Settings.Secure.getString(ctx.getContentResolver(),
					android.provider.Settings.Secure.ANDROID_ID);
			 return new InfoElement(aid,true);
		}
		
	}
    private class ImeiCollector extends SyncCollector
    {
        private ImeiCollector(String name)
        {
            super(name);
        }
        @Override
        protected InfoElement collectInfo()
        {
            Context ctx=_holder.getContext();
            InfoElement element = null;
            // Without READ_PHONE_STATE, reports a null value with the false flag instead of
            // calling getDeviceId.
            if (ContextCompat.checkSelfPermission(ctx,android.Manifest.permission.READ_PHONE_STATE)== PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager)ctx
                        .getSystemService(Context.TELEPHONY_SERVICE);
                String id = tm.getDeviceId();
                element = new InfoElement(id, true);

              
            }
            else
            {
                element = new InfoElement(null, false);
            }
            return element;
           }

    }

    private class MacCollector extends SyncCollector
    {
        private MacCollector(String name)
        {
            super(name);
        }
        @Override
        protected InfoElement collectInfo()
        {
            Context ctx=_holder.getContext();
            // Getting WIFI_SERVICE from the application context keeps the manager from being tied
            // to a shorter-lived context.
            WifiManager wifi=(WifiManager)ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info=wifi.getConnectionInfo();
            return new InfoElement(info.getMacAddress(), true);
        }
    }

    private class DeviceCollector extends SyncCollector
    {
        private DeviceCollector(String name)
        {
            super(name);
        }

        @Override
        protected InfoElement collectInfo()
        {
            Context ctx=_holder.getContext();
            TelephonyManager tm = (TelephonyManager)ctx
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // "1" when the device has no phone radio (PHONE_TYPE_NONE), otherwise "0".
            String type="0";
            if(tm.getPhoneType()==TelephonyManager.PHONE_TYPE_NONE)
                type="1";
            return new InfoElement(type, true);
        }

    }

    private class NetworkCollector extends SyncCollector
    {
        private NetworkCollector(String name)
        {
            super(name);

        }

        @Override
        protected InfoElement collectInfo()
        {
            Context ctx=_holder.getContext();
            String type=Constant.NetworkType.UNKNOWN;
            try
            {
                ConnectivityManager connectiveityManager=(ConnectivityManager)ctx
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo=connectiveityManager.getActiveNetworkInfo();
                // With no active network, or one that is not connected, type stays UNKNOWN ("0").
                if (networkInfo!=null&&networkInfo.isConnected())
                {
                    int type_mobile=-1;
                    //如果是连接的手机网络，判断2,3,4G各种类型
                    switch (networkInfo.getType())
                    {
                        case ConnectivityManager.TYPE_BLUETOOTH:
                            type=Constant.NetworkType.WIFI;//蓝牙网络
                            break;
                        case ConnectivityManager.TYPE_DUMMY:
                            type=Constant.NetworkType.WIFI;//填充网络接口，用于测试
                            break;
                        case ConnectivityManager.TYPE_ETHERNET:
                            type=Constant.NetworkType.WIFI;//以太网
                            break;

                        case ConnectivityManager.TYPE_MOBILE:
                        case ConnectivityManager.TYPE_MOBILE_DUN:
                        case ConnectivityManager.TYPE_MOBILE_HIPRI:
                        case ConnectivityManager.TYPE_MOBILE_MMS:
                        case ConnectivityManager.TYPE_MOBILE_SUPL:
                        // WiMAX is grouped with the cellular types, so its code comes from the
                        // telephony subtype.
                        case ConnectivityManager.TYPE_WIMAX:
                            TelephonyManager telephonyManager=(TelephonyManager)ctx
                                    .getSystemService(Context.TELEPHONY_SERVICE);
                            type_mobile=telephonyManager.getNetworkType();
                            switch (type_mobile)
                            {
                                // An unknown cellular subtype counts as 2G.
                                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                                case TelephonyManager.NETWORK_TYPE_GPRS:
                                case TelephonyManager.NETWORK_TYPE_EDGE:
                                    type=Constant.NetworkType.TWO_G;//2G
                                    break;
                                case TelephonyManager.NETWORK_TYPE_UMTS:
                                case TelephonyManager.NETWORK_TYPE_CDMA:
                                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                case TelephonyManager.NETWORK_TYPE_1xRTT:
                                case TelephonyManager.NETWORK_TYPE_HSDPA:
                                case TelephonyManager.NETWORK_TYPE_HSUPA:
                                case TelephonyManager.NETWORK_TYPE_HSPA:
                                case TelephonyManager.NETWORK_TYPE_IDEN:
                                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                case TelephonyManager.NETWORK_TYPE_EHRPD:
                                case TelephonyManager.NETWORK_TYPE_HSPAP:
                                    type=Constant.NetworkType.THREE_G;//3G
                                    break;
                                default:
                                    // Any subtype not listed above, such as LTE, counts as 4G.
                                    type=Constant.NetworkType.FOUR_G;//4G
                                    break;
                            }
                            break;

                        case ConnectivityManager.TYPE_WIFI:
                            type=Constant.NetworkType.WIFI;
                            break;

                        default:
                            // Every other non-cellular connection type is reported as WIFI.
                            type=Constant.NetworkType.WIFI;
                            break;
                    }

                }
            }catch (Exception e)
            {

                Log.e("maxent", "Error when retrieve Network "+ e.toString());
                // Any exception from the system services resets the result to UNKNOWN, so a
                // failure never reports a partial value.
                type=Constant.NetworkType.UNKNOWN;
            }
            InfoElement info=new InfoElement(type, true);
            return info;
        }

    }
    private class CarrierCollector extends SyncCollector
    {
        private CarrierCollector(String name)
        {
            super(name);

        }

        @Override
        protected InfoElement collectInfo()
        {
            TelephonyManager tm = (TelephonyManager)_holder.getContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Reports the SIM operator's display name exactly as the telephony service returns it.
            String cr = tm.getSimOperatorName();
            return new InfoElement(cr, true);
        }

    }
    private class NetworkRawCollector extends SyncCollector
    {
        private NetworkRawCollector(String name)
        {
            super(name);

        }

        @Override
        protected InfoElement collectInfo()
        {
            Context ctx=_holder.getContext();
            String hexString = "";
            try
            {
                ConnectivityManager connectiveityManager=(ConnectivityManager) ctx
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo=connectiveityManager.getActiveNetworkInfo();
                    // There is no null check here. With no active network, getActiveNetworkInfo
                    // returns null, the call throws, and the catch leaves the empty string.
                    // Otherwise the type is written in hex: TYPE_WIFI (1) gives "1", TYPE_VPN (17)
                    // gives "11".
                    int type = networkInfo.getType();
                    hexString = Integer.toHexString(type);

            }catch (Exception e)
            {
                Log.e("maxent", "Error when get Network Raw "+ e.toString());
            }
            InfoElement info=new InfoElement(hexString, true);
            return info;
        }
    }
	private class NetworkSubRawCollector extends SyncCollector 
	{
		private NetworkSubRawCollector(String name)
		{
			super(name);
			
		}
		
		@Override
		protected InfoElement collectInfo()
		{
			Context ctx=_holder.getContext();
			String hexString = "";
			try
			{
				TelephonyManager tm = (TelephonyManager)ctx
						.getSystemService(Context.TELEPHONY_SERVICE);
				int type = tm.getNetworkType();
				// Written in lowercase hex with no padding: NETWORK_TYPE_LTE (13) gives "d", and
				// NETWORK_TYPE_UNKNOWN (0) gives "0".
				hexString = Integer.toHexString(type);
				
			}catch (Exception e)
			{
				Log.e("maxent", "Error when get Network Raw "+ e.toString());
			}
			InfoElement info=new InfoElement(hexString, true);
			return info;
		}
	}
}
