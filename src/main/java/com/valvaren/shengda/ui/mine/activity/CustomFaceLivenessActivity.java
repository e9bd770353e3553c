/*
 * Runs the face liveness check and, on success, sends the captured Base64 images on for
 * verification. decodeBitmapsToFiles writes the images to files on an IO thread.
 * uploadFilesToServer then packs them as multipart parts for VideoVerifyPresenter. The URL list
 * passed back to showImageUrls is joined and sent for head verification. A true result from
 * showVideoVerifyResult closes the screen with RESULT_OK after a delay. Timeouts stop the preview,
 * and other failures are reported through the crash manager.
 */
package com.valvaren.shengda.ui.mine.activity;

import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.View;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.constant.FaceDetectConfig;
import com.valvaren.shengda.listener.OnPopupWindowSelectListener;
import com.valvaren.shengda.ui.mine.contract.VideoVerifyContract;
import com.valvaren.shengda.ui.mine.presenter.VideoVerifyPresenter;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;
import com.umeng.commonsdk.internal.crash.UMCrashManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 自定义人脸检测页面，继承自官方的人脸检测Activity
 * 主要是获取相应照片的bitmap，方便上传视频认证接口
 */

public class CustomFaceLivenessActivity extends FaceLivenessActivity implements OnPopupWindowSelectListener, VideoVerifyContract.View {

  private VideoVerifyPresenter presenter;
  //正常检测时，是否包含最后一张（footView）
  private boolean isNeedIncludeLastBitmap;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter = new VideoVerifyPresenter(this);
    // 隐藏抠图结果
    mImageLayout.setVisibility(View.INVISIBLE);
  }

  /**
   * 人脸检测完成后的回调
   *
   * @param status
   * @param message
   * @param base64ImageMap
   */
  @Override
  public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
    super.onLivenessCompletion(status, message, base64ImageMap);
    // mIsCompletion comes from the base activity. Only when it is set and the status is OK do the
    // images go out. The decode error paths below close the loading dialog shown here.
    if (status == FaceStatusEnum.OK && mIsCompletion) {
      //将获取到的bitmap图片数据上传至服务端
      DialogLoadingUtil.showLoadingDialog(this);
      decodeBitmapsToFiles(base64ImageMap);
    } else{
      // Any of the three timeout statuses only stops the camera preview, and no report is sent for
      // them.
      if (status == FaceStatusEnum.Error_DetectTimeout ||
          status == FaceStatusEnum.Error_LivenessTimeout ||
          status == FaceStatusEnum.Error_Timeout) {
        // 停止检测
        stopPreview();
      } else {
        // For every other non-OK status, this builds a report holding the license id, the license
        // file name and the status, and sends it as an exception through the crash manager.
        StringBuilder sb = new StringBuilder();
        sb.append("百度人脸识别异常状态:")
            .append("\n")
            .append("licenseID=")
            .append(FaceDetectConfig.licenseID)
            .append("\n")
            .append("licenseName=")
            .append(FaceDetectConfig.licenseFileName)
            .append("\n")
            .append("FaceStatusEnum=")
            .append(status);
        UMCrashManager.reportCrash(this, new Exception(String.valueOf(sb)));
        LogUtils.d("status=" + status);
      }
    }
  }

  /**
   * base解码转为输入流，并生成本地文件
   * @param base64Imgs
   */
  private void decodeBitmapsToFiles(HashMap<String, String> base64Imgs) {
    // A null or empty map ends the flow at once, with the dialog closed and an error toast, so
    // nothing is uploaded.
    if (base64Imgs == null || base64Imgs.isEmpty()){
      DialogLoadingUtil.closeLoadingDialog();
      ToastUtils.showShort(R.string.unknown_error);
      return;
    }
    Observable.just(base64Imgs)
        .map(base64ImageMap -> {
          //将动态活体检测的动作截图保存到本地，获取到图片文件列表
          Set<Map.Entry<String, String>> entries = base64ImageMap.entrySet();
          List<File> files = new ArrayList<>();
          int i = 0;
          // A single entry is always kept. With more entries, every entry but the last is kept,
          // and the last only when isNeedIncludeLastBitmap is set. For example, with three entries
          // and the flag off, entries 1 and 2 become files and the third is skipped. The last
          // entry is whichever one the HashMap iterates last.
          int size = entries.size();
          for (Map.Entry<String, String> entry : entries) {
            i++;
            byte[] imgs = null;
            if (size == 1) {
              imgs = Base64Utils.decode(entry.getValue(), Base64.NO_WRAP);
            } else if (i < size) {
              //不包含最后一张footView
              imgs = Base64Utils.decode(entry.getValue(), Base64.NO_WRAP);
            } else {
              //正常检测
              if (isNeedIncludeLastBitmap) {
                imgs = Base64Utils.decode(entry.getValue(), Base64.NO_WRAP);
              }
            }
            if (null != imgs) {
              InputStream is = new ByteArrayInputStream(imgs);
              // A file's name depends on the current millisecond and the entry's position, so
              // files made within the same millisecond get separate paths.
              File baseFile = generateEmptyImageFile();
              File file = new File(baseFile.getParentFile(), baseFile.getName().replace(".jpg", "_" + i + ".jpg"));
              FileOutputStream outputStream = new FileOutputStream(file);
              // The finally block closes both streams even when a write throws, and the exception
              // then reaches onError.
              try {
              byte[] buffer = new byte[1024];
              while (true) {
                int read = is.read(buffer);
                if (read == -1) {
                  break;
                }
                outputStream.write(buffer, 0, read);
              }
              } finally {
              is.close();
              outputStream.close();
              }
              files.add(file);
            }
          }
          return files;
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<List<File>>() {
      @Override
      public void onNext(List<File> files) {
        // Runs on the main thread and receives the files in the order they were written.
        uploadFilesToServer(files);
      }

      @Override
      public void onError(Throwable e) {
        DialogLoadingUtil.closeLoadingDialog();
        ToastUtils.showShort(R.string.unknown_error);
      }

      @Override
      public void onComplete() {

      }
    });
  }

  /**
   * Only builds a path; no file exists until a FileOutputStream opens it. The external cache
   * directory is used when available, otherwise the public Pictures directory.
   */
  private File generateEmptyImageFile() {
    File cacheDir = this.getExternalCacheDir();
    File storageDir = null;
    if (cacheDir == null) {
      storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    } else {
      storageDir = cacheDir;
    }
    String timeStamp = "RealHead_Auth_" + System.currentTimeMillis();
    String imageFileName = timeStamp + ".jpg";
    File image = new File(storageDir, imageFileName);
    return image;
  }

  private void uploadFilesToServer(List<File> files){
    // The form starts with a "type" field set to "auth", followed by one "files" part per image in
    // list order, each named after its file.
    MultipartBody.Builder builder = new MultipartBody.Builder()
        .setType(MultipartBody.FORM);
    //添加参数
    builder.addFormDataPart("type", "auth");
    //动态添加文件
    for (int i = 0; i < files.size(); i++) {
      File file = files.get(i);
      //创建RequestBody消息负责请求的封装
      RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file); //封装File
      builder.addFormDataPart("files", file.getName(), requestBody); //添加图片数据
    }
    // The presenter gets the separate parts, with the type field first, rather than one built
    // body.
    List<MultipartBody.Part> imgList = builder.build().parts();
    presenter.uploadImageList(imgList);
  }

  /**
   * Popup callbacks: cancel closes the screen, and ensure restarts the camera preview.
   */
  @Override
  public void onSelectCancel() {
    finish();
  }

  @Override
  public void onSelectEnsure() {
    startPreview();
  }

  @Override
  public void showImageUrls(List<String> arrValue) {
    // A null or empty list stops here, which guarantees that the trailing comma removed below
    // exists.
    if (arrValue == null || arrValue.isEmpty()){
      return;
    }
    Map<String, String> parmams = new HashMap<>();
    StringBuilder url = new StringBuilder();
    // Joins the URLs with commas and sends them under the imageUrls key. For example, [a, b]
    // becomes "a,b,", and the last comma is then removed to give "a,b".
    for (int i = 0; i < arrValue.size(); i++) {
      url.append(arrValue.get(i));
      url.append(",");
    }
    //删除最后一个逗号
    url.deleteCharAt(url.length() - 1);
    parmams.put("imageUrls", String.valueOf(url));
    presenter.verifyHumanHeads(parmams);
  }

  @Override
  public void showVideoVerifyResult(Boolean result) {
    // Only a true result acts: it shows a toast, then sets RESULT_OK and closes the screen 2000 ms
    // later, posted through the face detect view.
    if (result) {
      ToastUtils.showShort("头像已提交，请等待审核");
      mFaceDetectRoundView.postDelayed(() -> {
        setResult(RESULT_OK);
        finish();
      }, 2000);
    }
  }

  @Override
  public void failShowVideoVerify(Throwable e) {

  }

  @Override
  public void failedGetImageUrls(Throwable e) {

  }
}
