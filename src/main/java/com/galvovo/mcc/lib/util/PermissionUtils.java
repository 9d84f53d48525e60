/*
 * Checks a set of runtime permissions and then does one of three things: it requests the missing
 * ones, asks the user in a dialog before requesting again, or reports success at once through
 * PermissionGrant. findDeniedPermissions splits the ungranted permissions into those the system
 * says need a rationale and the rest, and requestMultiPermissions acts on the two lists in that
 * order. Every request uses CODE_PERMISSIONS, and requestPermissionsResult passes on only the
 * results that carry that code.
 */
package com.galvovo.mcc.lib.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;

/**
 * 权限申请工具类
 */

public class PermissionUtils {

	public static final int REQUEST_PERMISSION_CALENDAR = 2222;
	public static final int CODE_PERMISSIONS = 123;

	/**
	 * Shows a yes/no dialog in which only the yes button runs listener; no has a null listener, so
	 * it just closes the dialog.
	 */
	private static void showMessageOKCancel(Activity context,String message,DialogInterface.OnClickListener listener){
		new AlertDialog.Builder(context)
				.setMessage(message).setPositiveButton("是",listener)
				.setNegativeButton("否",null).create().show();
	}

	/**
	 * Asks with message and, on yes, opens the system app-details settings screen for this app,
	 * addressed by a package: URI built from the activity's package name.
	 */
	private static void openSettingActivity(final Activity activity, String message) {
		showMessageOKCancel(activity, message,new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent();
				intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
				Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
				intent.setData(uri);
				activity.startActivity(intent);
			}
		});
	}

	/**
	 * 获取权限集中没有通过的权限；isNegative 为 true 时只取需要说明理由的权限，否则只取其余的权限。
	 * 检查权限出错时返回 null。
	 */
	private static ArrayList<String> findDeniedPermissions(Activity activity, String[] permissions,boolean isNegative) {
		ArrayList<String> needRequestPermissionList = new ArrayList<>();
		for (int i=0;i<permissions.length;i++) {
			String perm = permissions[i];
			int checkSelfPermission;
			try {
				checkSelfPermission = ActivityCompat.checkSelfPermission(activity, perm);
			} catch (RuntimeException e) {
				// A failing check ends the whole scan with null instead of a partial list, and the
				// caller treats null as a reason to do nothing.
				return null;
			}
			if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
				// Each ungranted permission falls into exactly one branch by its rationale flag,
				// so calls with false and with true split the denied set between them.
				if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
					if(isNegative) {
						needRequestPermissionList.add(perm);
					}
				} else {
					if(!isNegative) {
						needRequestPermissionList.add(perm);
					}
				}
			}
		}
		return needRequestPermissionList;
	}


	/**
	 * 一次申请多个权限
	 *
	 * @param activity
	 * @param deniedPermissions
	 * @param mPermissionGrant
	 */
	public static void requestMultiPermissions(final Activity activity, final String[] deniedPermissions, PermissionGrant mPermissionGrant) {
		ArrayList<String> permissionsList = findDeniedPermissions(activity, deniedPermissions,false);
		final ArrayList<String> shouldRationalePermissionsList = findDeniedPermissions(activity, deniedPermissions,true);
		// If either scan failed, the method returns without requesting anything and without
		// calling mPermissionGrant.
		if(permissionsList == null || shouldRationalePermissionsList == null){
			return;
		}
		// Permissions without a rationale are requested first; when any exist, the rationale ones
		// are not requested in this call.
		if (permissionsList.size() > 0) {
			ActivityCompat.requestPermissions(activity, permissionsList.toArray(new String[permissionsList.size()]),
					CODE_PERMISSIONS);
		} else {
			if (shouldRationalePermissionsList.size() > 0) {
				showMessageOKCancel(activity, "应用缺少权限，是否重新去授权？",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ActivityCompat.requestPermissions(activity,
								shouldRationalePermissionsList.toArray(new String[shouldRationalePermissionsList.size()]),
								CODE_PERMISSIONS);
					}
				});
			}else{
				// Nothing is denied, so the new int array holds only zeros, which equals
				// PackageManager.PERMISSION_GRANTED, and every entry reads as granted.
				int[] grantResults = new int[deniedPermissions.length];
				mPermissionGrant.onPermissionGranted(CODE_PERMISSIONS, deniedPermissions, grantResults,deniedPermissions);
			}
		}
	}

	public static void requestPermissionsResult(int requestCode, @NonNull String[] permissions,
	                                            @NonNull int[] grantResults,String[] deniedPermissions,PermissionGrant permissionGrant) {
		// Results with any other request code are dropped.
		if (requestCode == CODE_PERMISSIONS) {
			permissionGrant.onPermissionGranted(requestCode, permissions, grantResults,deniedPermissions);
		}
	}

	/**
	 * 权限请求结果回调接口
	 */
	public interface PermissionGrant {
		void onPermissionGranted(int requestCode, @NonNull String[] permissions,
		                         @NonNull int[] grantResults,String[] deniedPermissions);
	}
}
