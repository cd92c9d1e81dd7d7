/*
 * Bridges Flutter to native ads, face liveness checks and app launches over the method channel
 * "flutter_plugin_ad". The activity is injected through the constructor before the engine
 * attaches, and onAttachedToEngine uses it to register a platform view factory and preload a
 * reward video. onMethodCall dispatches on the method name. Some branches start activities, some
 * answer through result, and the ad, emulator and face branches report back later by calling
 * invokeMethod on the static channel, which InterstitialActivity and NativeExpressAdView also use.
 */
package com.cynotix.cdwy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import cj.mobile.CJInterstitial;
import cj.mobile.CJRewardVideo;
import cj.mobile.listener.CJInterstitialListener;

import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack;
import com.bytedance.labcv.bytedcertsdk.manager.BytedFaceLiveManager;
import com.fuiou.pay.sdk.FUPayParamModel;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

import org.json.JSONObject;

public class FlutterPluginAdPlugin   implements FlutterPlugin, MethodChannel.MethodCallHandler,ActivityAware {

  public FlutterPluginAdPlugin(Activity activity){
    this.activity = activity;
  }
  // Channel
  public static MethodChannel channel;
  private EventChannel eventChannel;

  private Activity activity;

  private FlutterPluginBinding bind;
  private ProgressDialog progressDlg;

  /**
   * 标识是否在人脸活体检测中
   */
  private boolean isFaceVerifyInService;

  @Override
  public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
    bind = flutterPluginBinding;
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(),
            "flutter_plugin_ad");

    channel.setMethodCallHandler(this);

    eventChannel = new EventChannel(flutterPluginBinding.getBinaryMessenger(),
            "flutter_plugin_ad_event");

    // The factory receives the constructor's activity, so the plugin must be built with a live
    // activity before it is added to the engine.
    flutterPluginBinding.getPlatformViewRegistry().registerViewFactory("MyCustomActivity", new NativeExpressAdViewFactory(activity));
    // Preloads a reward video for Common.RewardVideo as soon as the engine attaches.
    CJRewardVideo.getInstance().setMainActivity(activity).loadAd(Common.RewardVideo);

  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    // Only weixin, weixin2, open-intent-url and unknown names reply through result; the other
    // branches start work and, where they report at all, do so later through channel.invokeMethod.
    if(call.method.equals("splash-ad")){
      Intent intent=new Intent(activity,SplashActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
      activity.startActivity(intent);
      activity.overridePendingTransition(0,0);
    }else if(call.method.equals("reward-video-ad")){
      Intent intent=new Intent(activity,RewardVideoActivity.class);
      // The adId argument must be present, since calling toString on a missing argument throws.
      intent.putExtra("adId", call.argument( "adId" ).toString());
      activity.startActivity(intent);

    }else if(call.method.equals("insert-ad")){
      CJInterstitial interstitial = new CJInterstitial();
      // The interstitial is shown as soon as it loads; Dart receives "error" on a load failure and
      // "close" on dismissal, both under the insert-ad method name.
      interstitial.loadAd(activity, Common.Interstitial ,new CJInterstitialListener(){

        @Override
        public void onError(String s, String s1) {
          channel.invokeMethod("insert-ad","error" );

        }

        @Override
        public void onLoad() {
          interstitial.showAd(activity);
        }

        @Override
        public void onShow() {

        }

        @Override
        public void onClick() {

        }

        @Override
        public void onClose() {
          channel.invokeMethod("insert-ad","close" );
        }


      });
    }else if(call.method.equals("video-page")){
      Intent intent=new Intent(activity,VideoContentActivity.class);
      activity.startActivity(intent);
    }else if(call.method.equals("checkEmulator")){
      detectEmulator();
    }else if(call.method.equals("weixin")) {
      try {
        Context context = activity.getApplicationContext();

        // This returns null when the package com.tencent.mm has no launcher entry; putExtra then
        // throws, and the catch answers "错误".
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");

        intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
        context.startActivity(intent);
        result.success("成功");

      }catch (Exception e) {
        result.success("错误");
      }
    }else if(call.method.equals("weixin2")) {
      try {
        Context context = activity.getApplicationContext();


        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.tencent.mm",
                "com.tencent.mm.ui.LauncherUI"));
        intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
        // NEW_TASK is needed because the intent is started from the application context rather
        // than an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("android.intent.action.VIEW");
        context.startActivity(intent);
        result.success("成功");

      }catch (Exception e) {
        e.printStackTrace();
        result.success("错误");
      }
    }else if(call.method.equals("open-intent-url")) {
      try {
        // Parses an intent: URI string into an Intent; a malformed string raises
        // URISyntaxException, which is answered with "错误".
        Intent intent = Intent.parseUri(call.argument( "url" ), Intent.URI_INTENT_SCHEME);
        intent.addCategory("android.intent.category.APP_BROWSER");
        // Request code -1 asks for no result. The reply is "成功" whenever nothing is thrown, even
        // if startActivityIfNeeded returns false.
        activity.startActivityIfNeeded(intent, -1);
        result.success("成功");
      }catch (Exception e) {
        e.printStackTrace();
        result.success("错误");
      }
    }else if(call.method.equals("fuyoupay")) {
      new FUPayParamModel();
    }else if(call.method.equals("face")) {
      String ak = call.argument( "ak" );
      String sk = call.argument( "sk" );
      String true_name= call.argument( "true_name" );
      String id_card_no= call.argument( "id_card_no" );

      BytedFaceLiveManager.getInstance().setSignAccessKeySecretAccessKey(activity, null, ak, sk);

      // The extras carry the ID name and number from the call, plus fixed settings passed as
      // strings: motion list "0,1,2", motion count "3", timeout "10" and up to "10" trials.
      HashMap<String, String> extras = new HashMap<>();
      extras.put("idcard_name", true_name);
      extras.put("idcard_no", id_card_no);
      extras.put("motion_list", "0,1,2");
      extras.put("motion_count", "3");
      extras.put("liveness_timeout", "10");
      extras.put("fixed_motion_list", "0,1,2");
      extras.put("max_liveness_trial", "10");


      Log.w("逍遥城打印", "开始调用: " );

      // The check runs in two stages: first a token pair is requested, then face certification
      // starts with it. Dart learns the outcome only through faceSuccess, which carries the token
      // string, or through faceError with "error".
      BytedFaceLiveManager.getInstance().startBytedToken(true,extras, new SDKCallBack.BytedTokenCallback() {
        @Override
        public void onBytedTokenFinish(int errorCode, String errorMsg, String bytedTokenString, String bytedOuterToken) {
          Log.w("逍遥城打印", "errorCode: "+errorCode );
          Log.w("逍遥城打印", "errorMsg: "+errorMsg);
          if(errorCode != 0 || bytedTokenString.isEmpty() || bytedOuterToken.isEmpty()){
            // 出现了错误需要处理
            channel.invokeMethod("faceError", "error");
          }else{


            BytedFaceLiveManager.getInstance().startFaceCert(activity, true, bytedTokenString, bytedOuterToken, new SDKCallBack.ResultCallback() {
              @Override
              public void onResultFinish(int errorCode, String errorMsg, JSONObject faceResult) {
                if (errorCode == 0) {
                  channel.invokeMethod("faceSuccess", bytedTokenString);

                } else {
                  Log.w("测试", "活体失败: "+errorMsg);
                  channel.invokeMethod("faceError", "error");
                }
              }
            });
          }
        }
      });


    }else{
      result.notImplemented();
    }
  }
  @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding) {
    // Clears both handlers; the static channel field still refers to the old channel afterwards.
    channel.setMethodCallHandler(null);
    eventChannel.setStreamHandler(null);
  }

  @Override
  public void onAttachedToActivity( ActivityPluginBinding binding) {

  }

  @Override
  public void onDetachedFromActivity() {

  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {
    // The config-change detach and reattach handlers delegate to the plain handlers, which do
    // nothing, so the constructor's activity is kept throughout.
    onDetachedFromActivity();

  }

  @Override
  public void onReattachedToActivityForConfigChanges( ActivityPluginBinding binding) {
    onAttachedToActivity(binding);
  }

  public void hideLoading(){
    if (this.progressDlg != null)
      this.progressDlg.dismiss();
  }




  private void detectEmulator() {
    // The device counts as an emulator when any build property matches one of these markers, for
    // example a fingerprint starting with "generic" or hardware named "goldfish" or "ranchu".
    boolean isEmulator = Build.FINGERPRINT.startsWith("generic")
            || Build.BRAND.startsWith("generic")
            || Build.DEVICE.startsWith("generic")
            || Build.MODEL.contains("Emulator")
            || Build.MODEL.contains("Android SDK built for")
            || Build.MODEL.contains("google_sdk")
            || Build.MANUFACTURER.contains("Genymotion")
            || Build.HARDWARE.contains("goldfish")
            || Build.HARDWARE.contains("ranchu");
    // The boolean goes back through the channel under the same method name, not through the call's
    // result.
    channel.invokeMethod("checkEmulator", isEmulator);
  }

}
