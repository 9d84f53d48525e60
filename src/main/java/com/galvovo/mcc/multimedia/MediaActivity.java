/*
 * Runs one screen that records, replays and submits a verification video. A MediaManager owns the
 * recorder, the playback player, the prompt-audio player and the uploader, and it reports back
 * through the listener methods here. The activity keeps three small state machines: the record
 * button, the prompt audio and the upload. Recording moves from idle to recording to
 * end-recording, and a saved file is replayed at once. Submitting uploads the file with the token
 * fetched in loadData, then posts the returned key to the service. Two Handlers sequence playback
 * and the timed gradient prompt text, and a screen broadcast receiver stops and restarts the
 * prompt audio.
 */
package com.galvovo.mcc.multimedia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.multimedia.View.QCVideoTextureView;
import com.galvovo.mcc.multimedia.View.VideoView;
import com.galvovo.mcc.net.bean.BaseRequestBean;
import com.galvovo.mcc.net.bean.MediaUpLoadBean;
import com.galvovo.mcc.util.ToastUtils;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.sdk.component.ui.dailog.AlertDialog;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.SystemBarTintAdjustManager;
import com.galvovo.utils.ViewUtil;
import com.pili.pldroid.player.PLMediaPlayer;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.webview.webviewlib.lib.QCActivityTAG;

import gradient.mylibrary.GradienTextView;
import gradient.mylibrary.Orientation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most UI changes come from the MediaManager callbacks implemented here (recorder, playback,
 * upload and prompt audio), not from direct clicks.
 */
@QCActivityTAG("VerifyVideo")
public class MediaActivity extends MyBaseActivity implements View.OnClickListener,
		MediaManager.RecorderListener, PLUploadProgressListener, MediaManager.PlayMediaListener,
		MediaManager.MediaUpLoadListener, MediaManager.VoiceListener {
	private VideoView mVideoView;
	private TextView mStart_btn;
	private String mToken;
	private MediaManager mMediaManager;
	private QCVideoTextureView mPlayView;
	private String mediaPath;
	private ImageView mIv_Floating;
	private GradienTextView mGradienTextView1;
	private GradienTextView mGradienTextView2;
	private TextView mGradienTextView1_again;
	private TextView mGradienTextView2_again;
	private TextView mTv_Retry;
	/**
	 * Set to true only by onSaveSuccess; the submit branch of the button refuses to upload while
	 * it is false.
	 */
	private boolean isCanUpLoad;
	private ScreenEventRecever mScreennEventRecever;
	private TitleView mTitle;
	private static final String TAG = "CTAS";
	public static final String DOMAIN = "shortvideo.example";
	public static final int DURATION = 1000;
	// 录制状态标识
	private static final int BUTTON_IDLE = 0;
	private static final int BUTTON_RECORDING = 1;
	private static final int BUTTON_ENDRECORDING = 2;
	private static final int BUTTON_READY_BEFORE=3;
	/**
	 * Starts as BUTTON_READY_BEFORE, so the button stays disabled until RecoderReady switches it
	 * to idle.
	 */
	private int currentButtonState=BUTTON_READY_BEFORE;
	// 渐变文字消息
	private static final int GRADIENT_IDLE=0x330;
	private static final int GRADIENT_SECONDARY=0x220;
	private static final int GRADIENT_IDLE_WITH_NO_AUTO=0x440;


	@Override
	public void initView(Bundle savedInstanceState) {
		// Views must be bound before showButtonView. initMedia must run before initVoiceMedia,
		// because the latter uses the mMediaManager that initMedia creates.
		setContentView(R.layout.activity_media);
		SystemBarTintAdjustManager.getInstance().setActivity(this)
				.setStatusBar(R.color.transparent, true);
		mStart_btn = (TextView) findViewById(R.id.btn_startRecord);
		mVideoView = (VideoView) findViewById(R.id.VideoView);
		mPlayView = (QCVideoTextureView) findViewById(R.id.playvideo);
		mIv_Floating = (ImageView) findViewById(R.id.iv_media_floating);
		mTv_Retry = (TextView) findViewById(R.id.tv_retryMedia);
    	mGradienTextView1 = (GradienTextView) findViewById(R.id.gradienTextView1);
    	mGradienTextView2 = (GradienTextView) findViewById(R.id.gradienTextView2);
    	mGradienTextView1_again = (TextView) findViewById(R.id.gradienTextView1_again);
    	mGradienTextView2_again = (TextView) findViewById(R.id.gradienTextView2_again);
		mTitle = (TitleView) findViewById(R.id.title);
		initTitle();
		showButtonView(BUTTON_READY_BEFORE);
		initMedia();
		initVoiceMedia();
		initRecever();
	}




	private void initRecever() {
		// Listens for screen-off and unlock so the prompt audio can be stopped and restarted;
		// onDestroy unregisters this receiver.
		IntentFilter filter=new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		mScreennEventRecever = new ScreenEventRecever();
		registerReceiver(mScreennEventRecever, filter);
	}

	private void initTitle() {
		mTitle.setTitle("录制视频");
		mTitle.setLeftImageButton(R.drawable.ic_back_blue);
	}

	private void initVoiceMedia() {
		// Runs at start, after a prompt-audio error and after unlock. Each call resets the voice
		// state to idle and prepares the player again, and the prepared callback then shows the
		// instruction dialog.
		setVoiceState(VOICE_IDLE);
		mMediaManager.initMediaPlayer();
		mMediaManager.setVoiceListener(this);
	}

	private void setVoiceState(int voiceState) {
		mVoiceCurrentState=voiceState;
	}
	private void setUpLoadState(int uploadState){
		mUpLoadState=uploadState;
	}

	private void showAlertDialoog() {
		// The dialog's only button starts the prompt audio, which leads to onVoicePlayStart and
		// the first gradient sweep.
		new AlertDialog(MediaActivity.this)
		.builder()
		.setMsg(
				"请点击按钮'开始录制',按照界面提示，面对手机前置摄像头读一段文字,完成认证视频录制。请全程吐字清晰且正确,保持衣冠整洁。")
				.setPositiveBold().setPositiveButton("知道了", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mMediaManager.voicePlayer();
					}
				}).show();
	}

	/*
	 * 第一渐变文字开始
	 */
	private void startFirstGradientText() {
		// The first line sweeps for 5000 + 2000 = 7000 ms. The second sweep is queued at 7000 -
		// 1400 = 5600 ms, so it overlaps the last 1400 ms of the first.
		mGradienTextView1.setVisibility(View.VISIBLE);
		mGradienTextView1_again.setVisibility(View.GONE);
			mGradienTextView1.start(Orientation.LEFT_TO_RIGHT, 5000 + 2000);
			mVoiceHandler.sendEmptyMessageDelayed(GRADIENT_SECONDARY,
					5000 + 2000 - 1400);
	}
	
	/*
	 * 第二次渐变文字开始
	 */
	private void startSecondaryGradientText() {
		// Runs only from the GRADIENT_SECONDARY message. The second line sweeps for 3000 + 1800 =
		// 4800 ms.
		mGradienTextView2_again.setVisibility(View.GONE);
		mGradienTextView2.setVisibility(View.VISIBLE);
			mGradienTextView2.start(Orientation.LEFT_TO_RIGHT, 3000 + 1800);
	}

	private void showPlayView() {
		// Swaps the camera preview and floating overlay for the playback surface; hidePlayView
		// reverses the swap.
		mVideoView.setVisibility(View.INVISIBLE);
		mIv_Floating.setVisibility(View.INVISIBLE);
		mPlayView.setVisibility(View.VISIBLE);
	}

	private void hidePlayView() {
		mVideoView.setVisibility(View.VISIBLE);
		mIv_Floating.setVisibility(View.VISIBLE);
		mPlayView.setVisibility(View.INVISIBLE);
	}

	private void loadPlayMedia() {
		// The listener is set first so that onMediaPrepared reaches this activity. Nothing is
		// loaded while mediaPath is blank.
		mMediaManager.setPlayListener(this);
		if (mPlayView != null && !StringUtil.isBlank(mediaPath)) {
			mMediaManager.loadPlayer(mPlayView, mediaPath);
		}
	}

	private void initMedia() {
		mMediaManager = new MediaManager(this);
		// The recorder listener is attached before loadRecorder so the ready callback that enables
		// the button is not missed.
		mMediaManager.setRecoderListener(this);
		mMediaManager.loadRecorder(mVideoView);
	}

	@Override
	public void initLisenter() {
		mStart_btn.setOnClickListener(buttonListener);
		mTv_Retry.setOnClickListener(mRetryListener);
		// Upload results come back through MediaUpLoadSuccess and MediaUpLoadFailed once this
		// listener is set.
		mMediaManager.setMediaUpLoadListener(this);
		mTitle.showLeftButton(mTitleListener);
	}



	@Override
	public void loadData() {
		// Stores the upload token in mToken. If the JSON does not parse, mToken keeps its earlier
		// value, and upLoadMedia asks again when the token is blank.
		String url = MyApplication.getConfig().getServiceUrl("creditGetQnToken");
		BaseRequestBean bean = new BaseRequestBean();
		getHttp().onGetRequest(url, bean, new HttpResultInterface() {

			@Override
			public void onSuccess(String value) {
				try {
					JSONObject object = new JSONObject(value);
					mToken = object.optString("token");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailed(HttpError error) {
				ToastUtils.showShort(MediaActivity.this, "上传凭证获取失败,请检查网络后重试");
			}
		});
	}

	/**
	 * Posts the key returned by the uploader. Success marks UPLOAD_SUCCESS and closes the screen;
	 * failure marks UPLOAD_FAILED, which blocks later submits until the retry link resets the
	 * state.
	 */
	public void upLoadData(String videourl) {
		String url = MyApplication.getConfig().getServiceUrl("creditUploadVideo");
		MediaUpLoadBean uploadBean = new MediaUpLoadBean();
		uploadBean.setVideo_url(videourl);
		getHttp().onPostRequest(url, uploadBean, new HttpResultInterface() {

			@Override
			public void onSuccess(String value) {
				ViewUtil.hideLoading();
				setUpLoadState(UPLOAD_SUCCESS);
				ToastUtils.showLong(MediaActivity.this, "视频上传成功");
				finish();
			}

			@Override
			public void onFailed(HttpError error) {
				ViewUtil.hideLoading();
				setUpLoadState(UPLOAD_FAILED);
				ToastUtils.showLong(MediaActivity.this, "视频上传失败");
			}
		});
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Resumes only the recorder side; the playback player paused in onPause is not started
		// again here.
		mMediaManager.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMediaManager.pause();
		mMediaManager.pauseMediaPlayer();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e(TAG, "onDestroy");
		// Releases recorder, player and audio, then drops pending handler messages so delayed
		// gradient or play messages cannot reach destroyed views.
		mMediaManager.destory();
		mMediaManager.destoryMediaPlayer();
		mMediaManager.shutDownVoicePlayer();
		mHandler.removeCallbacksAndMessages(null);
		mVoiceHandler.removeCallbacksAndMessages(null);
		unregisterReceiver(mScreennEventRecever);
	}
	@Override
	public void handleMEssage(Message msg) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	private void upLoadMedia() {
		// The loading indicator is shown before the check, so the else branch must hide it. A
		// missing token triggers a new fetch so that a later submit can proceed.
		mMediaManager.initVideoUpLoader();
		MyApplication.loadingDefault(this);
		if (!StringUtil.isBlank(mediaPath) && !StringUtil.isBlank(mToken)) {
			Log.e(TAG, "upLoadMedia" + mediaPath);
			mMediaManager.upLoadMedia(mediaPath, mToken);
		}else {
			ViewUtil.hideLoading();
			ToastUtils.showShort(MediaActivity.this, "文件目录或者Token为空,无法进行上传！");
			if (StringUtil.isBlank(mToken)) {
				loadData();
			}
		}
	}

	// 根据不同的状态，切换不同的文字和控制按钮的enable
	private void showButtonView(int buttonState) {
		// The cases are BUTTON_IDLE (0), BUTTON_RECORDING (1),
		// BUTTON_ENDRECORDING (2) and BUTTON_READY_BEFORE (3). The default sets the state to idle
		// but leaves the text and the enabled flag unchanged.
		switch (buttonState) {
		// Each case writes currentButtonState, and the button click listener dispatches on that
		// value.
		case BUTTON_IDLE:
			currentButtonState=BUTTON_IDLE;
			mStart_btn.setText("开始录制");
			mStart_btn.setEnabled(true);
			break;
		case BUTTON_RECORDING:
			currentButtonState=BUTTON_RECORDING;
			mStart_btn.setText("停止录制");
			mStart_btn.setEnabled(true);
			break;
		case BUTTON_ENDRECORDING:
			currentButtonState=BUTTON_ENDRECORDING;
			mStart_btn.setText("提交");
			mStart_btn.setEnabled(true);
			break;
		case BUTTON_READY_BEFORE:
			currentButtonState=BUTTON_READY_BEFORE;
			mStart_btn.setText("视频准备中..");
			mStart_btn.setEnabled(false);
			break;
		default:
			currentButtonState=BUTTON_IDLE;
			break;
		}
	}


	@Override
	public void onUploadProgress(String fileName, double percent) {

	}

	@Override
	public void onMediaPrepared() {
		// Playback starts once the player is prepared; the PLAY_MEDIA handler also calls
		// startMediaPlayer right after loading.
		Log.e(TAG, "onMediaPrepared");
		mMediaManager.startMediaPlayer();
	}

	@Override
	public void onMediaCompletion(PLMediaPlayer mp) {
		Log.e(TAG, "onMediaCompletion");

	}

	@Override
	public void MediaUpLoadSuccess(String url) {
		// The full address is built only for the log; upLoadData receives the bare key.
		String videoPath = "http://shortvideo.example/" + url;
		Log.e(TAG, "onUploadVideoSuccess = " + videoPath);
		upLoadData(url);
	}

	@Override
	public void MediaUpLoadFailed(int errorcode, String errormessage) {
		Log.e(TAG, "onUploadVideoFailed = " + errormessage);
		// Only hides the loading indicator. mUpLoadState stays UPLOAD_IDLE, so pressing submit
		// again retries the upload.
		ViewUtil.hideLoading();
        ToastUtils.showShort(MediaActivity.this, "上传失败"+errormessage);

	}

	@Override
	public void onVoicePlayStart() {
		setVoiceState(VOICE_STATE);
		startFirstGradientText();
	}

	@Override
	public void onVoicePlayCompletion() {
			// The prompt audio plays once; its player is shut down after completion.
			setVoiceState(VOICE_COMPLETE);
		mMediaManager.shutDownVoicePlayer();
	}

	@Override
	public void onVoicePlayPrepared() {
		// The value 0 matches none of the VOICE_ constants, so the screen receiver ignores screen
		// events until playback actually starts.
		mVoiceCurrentState=0;
		showAlertDialoog();
	}
	
	@Override
	public void onVoicePlayError() {
		// Each failure releases the player. With VOICE_COUNT 2, the counter goes 0 to 1 to 2,
		// allowing two re-initialisations; the third error shows a toast instead.
		setVoiceState(VOICE_ERROR);
		mMediaManager.releaseVoicePlayer();
			if(mCurrentVoiceCount < VOICE_COUNT){
				mCurrentVoiceCount ++;
				initVoiceMedia();
			}else{
				ToastUtils.showShort(this, "音频打开错误");
			}
	}

	/**
	 * 提示信息(只有一个按钮)
	 * 
	 * @param message
	 */
	private void showAlertDialog(String message, final onAlertOkListener callback) {
		// The callback is optional; a null callback just dismisses the dialog.
		new android.app.AlertDialog.Builder(this).setTitle("提示")
				.setMessage(message)
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (callback != null)
							callback.okListener();
					}
				}).show();
	}

	private interface onAlertOkListener {
		void okListener();
	}

	@Override
	public void RecoderReady() {
		showButtonView(BUTTON_IDLE);
	}

	@Override
	public void RecoderStart() {
		showButtonView(BUTTON_RECORDING);
	}

	@Override
	public void RecoderStop() {
		showButtonView(BUTTON_ENDRECORDING);
		// The retry link appears only once a recording has stopped.
		mTv_Retry.setVisibility(View.VISIBLE);
	}

	@Override
	public void RecoderError(int errorCode) {
		// Only codes 4 and 5 map to messages; any other code opens the dialog with a null message.
		// The dialog button only dismisses it.
		String mRecordErrorMsg = null;
		if (errorCode == 4) {
			mRecordErrorMsg = "摄像头权限配置错误,请打开摄像头权限";
		} else if (errorCode == 5) {
			mRecordErrorMsg = "麦克风权限配置错误,请打开麦克风权限";
		}
		showPermissionDialog(mRecordErrorMsg, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

	}

	@Override
	public void RecoderCompleted() {
		// Called when the maximum duration is reached. It ends recording and turns the button into
		// submit.
		ToastUtils.showShort(this, "已达到拍摄总时长,可以停止录制了");
		mMediaManager.endRecoder();
		showButtonView(BUTTON_ENDRECORDING);
	}

	@Override
	public void onSaveSuccess(String filepath) {
		// Records the saved file and posts PLAY_MEDIA so the recording is replayed on the playback
		// surface.
		isCanUpLoad = true;
		mediaPath = filepath;
		Log.e(TAG, "onSaveSuccess" + filepath);
		ToastUtils.showLong(this, "开始播放录制的视频");
		mHandler.sendEmptyMessage(PLAY_MEDIA);

	}

	@Override
	public void onSaveFailed(int errorCode) {
		// Clearing the flag makes the submit branch show the storage-permission message instead of
		// uploading.
		isCanUpLoad = false;
		String errorMessage = "本地存储权限错误，请打开存储权限";
		showPermissionDialog(errorMessage, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

	}

	@Override
	public void onRecoderDurationTooShort() {
		ToastUtils.showShort(this, "当前录制视频太短，请重新录制");
	}

	/**
	 * Handles only PLAY_MEDIA: it shows the playback surface, loads the saved file and starts it.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PLAY_MEDIA:
				showPlayView();
				loadPlayMedia();
				mMediaManager.startMediaPlayer();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Drives the gradient prompt text; messages come from startFirstGradientText and
	 * shutDownMediaPlayerandStartRecord.
	 */
	private Handler mVoiceHandler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case GRADIENT_IDLE:
				mGradienTextView1_again.setVisibility(View.VISIBLE);
				mGradienTextView2_again.setVisibility(View.VISIBLE);
				mGradienTextView1.setVisibility(View.GONE);
				mGradienTextView2.setVisibility(View.GONE);
				startFirstGradientText();
				break;
			case GRADIENT_SECONDARY:
				startSecondaryGradientText();
				break;
			case GRADIENT_IDLE_WITH_NO_AUTO:
				mGradienTextView1_again.setVisibility(View.VISIBLE);
				mGradienTextView2_again.setVisibility(View.VISIBLE);
				mGradienTextView1.setVisibility(View.GONE);
				mGradienTextView2.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		};
	};
	private int mVoiceCurrentState = VOICE_IDLE;
	private static final int VOICE_IDLE = 10;
	private static final int VOICE_STATE = 11;
	private static final int VOICE_COMPLETE = 12;
	private static final int VOICE_ERROR = 13;
	/**
	 * Upper bound for mCurrentVoiceCount in onVoicePlayError.
	 */
	private static final int VOICE_COUNT = 2;

	private static final int PLAY_MEDIA = 0x110;
	private int mCurrentVoiceCount=0;
	/**
	 * Gates submitting: only UPLOAD_IDLE lets the button upload, and the retry listener resets it
	 * to UPLOAD_IDLE.
	 */
	private int mUpLoadState = UPLOAD_IDLE;
	private static final int UPLOAD_IDLE = 20;
	private static final int UPLOAD_SUCCESS = 21;
	private static final int UPLOAD_FAILED = 22;


	NoDoubleClickListener mRetryListener = new NoDoubleClickListener() {

		@Override
		public void onNoDoubleClick(View v) {
			// Deletes the local file, then clears the upload and save flags so a new recording
			// must be made and saved before submit works. It stops the prompt with the texts reset
			// but not restarted, returns to the camera preview, destroys the player and resumes
			// the recorder.
			if (mMediaManager.removeLastRecoder()) {
				mediaPath = null;
				ToastUtils.showShort(MediaActivity.this, "本地视频删除成功");
			} else {
				ToastUtils.showShort(MediaActivity.this, "本地视频删除失败");
			}
			setUpLoadState(UPLOAD_IDLE);
			isCanUpLoad=false;
			mTv_Retry.setVisibility(View.INVISIBLE);
			shutDownMediaPlayerandStartRecord(false);
			hidePlayView();
			mMediaManager.destoryMediaPlayer();
			mMediaManager.resume();
			showButtonView(BUTTON_IDLE);
		}
	};
	NoDoubleClickListener buttonListener = new NoDoubleClickListener() {

		@Override
		public void onNoDoubleClick(View v) {
			// Dispatches on currentButtonState. For example, after a failed upload
			// (UPLOAD_FAILED), a click only shows the network toast until the retry link resets
			// the state.
			if (currentButtonState ==BUTTON_READY_BEFORE) {
				ToastUtils.showShort(MediaActivity.this, "当前录制视频还没准备好,请稍候！");
			} else if (currentButtonState == BUTTON_RECORDING) {
				// The button switches to submit before endRecoder, so the UI changes at once;
				// RecoderStop sets the same state again later.
				showButtonView(BUTTON_ENDRECORDING);
				mMediaManager.endRecoder();
			} else if (currentButtonState == BUTTON_IDLE) {
					// Stops the prompt audio and restarts the gradient text from the first line so
					// the reading prompt runs alongside the new recording.
					shutDownMediaPlayerandStartRecord(true);
					mMediaManager.startRecoder();
					showButtonView(BUTTON_RECORDING);
			} else if (currentButtonState == BUTTON_ENDRECORDING) {
				if (!isCanUpLoad) {
					ToastUtils.showShort(MediaActivity.this, "视频存储失败,请打开存储权限并且重新录制");
					return;
				} else {
					if (mUpLoadState != UPLOAD_IDLE) {
						if(mUpLoadState==UPLOAD_SUCCESS){
							ToastUtils.showShort(MediaActivity.this, "视频已经上传成功,请不要重复上传");
							return;
						}else if(mUpLoadState==UPLOAD_FAILED){
							ToastUtils.showShort(MediaActivity.this, "视频上传失败,请切换较好的网络环境");
							return;
						}
					}
					if(mUpLoadState==UPLOAD_IDLE)
					upLoadMedia();
				}
			}
		}
	};
	NoDoubleClickListener mTitleListener = new NoDoubleClickListener() {
		@Override
		public void onNoDoubleClick(View v) {
			// The back button deletes any recorded file, logging only the result, then closes the
			// screen and drops pending handler messages.
			if(!StringUtil.isBlank(mediaPath)){
				Log.e(TAG, "titleclicklistener:"+mMediaManager.removeLastRecoder());
			}
			finish();
			mHandler.removeCallbacksAndMessages(null);
			mVoiceHandler.removeCallbacksAndMessages(null);
		}
	};

	/**
	 * 提示信息
	 */
	private void showPermissionDialog(String message,
			android.content.DialogInterface.OnClickListener okListener) {
		// The positive button runs okListener; callers here pass listeners with empty bodies.
		new android.app.AlertDialog.Builder(this).setMessage(message)
				.setPositiveButton("知道了", okListener).create().show();
	}
	
	private void shutDownMediaPlayerandStartRecord(boolean isAutoGradient){
		// Shuts the prompt audio and cancels a queued second sweep. With true it restarts the
		// sweep from the first line; with false it only shows the static texts.
		mMediaManager.shutDownVoicePlayer();
		mVoiceHandler.removeMessages(GRADIENT_SECONDARY);
		if(!isAutoGradient){
			mVoiceHandler.sendEmptyMessage(GRADIENT_IDLE_WITH_NO_AUTO);
		}else{
			mVoiceHandler.sendEmptyMessage(GRADIENT_IDLE);
		
		}
	}
	
	private class ScreenEventRecever extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// Acts only while prompt audio is playing (VOICE_STATE). Screen-off stops it and shows
			// the static texts; unlock prepares the audio again, which brings the instruction
			// dialog back.
			switch (intent.getAction()) {
			case Intent.ACTION_SCREEN_OFF:
				if(mVoiceCurrentState == VOICE_STATE){
					mMediaManager.shutDownVoicePlayer();
					mGradienTextView1_again.setVisibility(View.VISIBLE);
					mGradienTextView2_again.setVisibility(View.VISIBLE);
					mGradienTextView1.setVisibility(View.GONE);
					mGradienTextView2.setVisibility(View.GONE);
					mVoiceHandler.removeMessages(GRADIENT_SECONDARY);
					Log.e(TAG, "屏幕锁屏");
				}
				break;
			case Intent.ACTION_USER_PRESENT:
				  if(mVoiceCurrentState == VOICE_STATE){
					  initVoiceMedia();
					  Log.e(TAG, "屏幕解锁");
				  }
				break;
			default:
				break;
			}
		}
	}
	
}
