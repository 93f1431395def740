/*
 * Plays a video whose URL arrives as an intent extra and lets the user save that file into a
 * gallery folder. onCreate inflates the layout, hands the player view and URL to the presenter,
 * and wires the download button. Pause, resume, destroy and back presses are all forwarded to the
 * presenter. The button asks for storage permission and then calls downloadVideoFile, whose
 * callback shows the percentage in progressView and, on success, calls saveToGallery to copy the
 * file and ask the media scanner to index the copy.
 */
package com.oblaria.androidutils.feature.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.PermissionUtils;
import com.oblaria.androidutils.R;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.chat.net.AppContextProvider;
import app.chat.net.BaseVideoActivity;
import app.chat.net.ClickCallback;
import app.chat.net.DebugLog;
import app.chat.net.DownloadCallback;
import app.chat.net.DownloadResponse;
import app.chat.net.Downloader;
import app.chat.net.Md5Util;
import app.chat.net.PathUtil;
import app.chat.net.ActivityUtil;
import app.chat.net.StatusBarUtil;
import app.chat.net.ToastUtil;
import app.chat.net.VideoPlayerLayoutBinding;
import app.chat.net.VideoPlayerPresenter;
import app.chat.net.VideoView;

public class VideoPlayerActivity extends BaseVideoActivity implements VideoView {
    /**
     * Worked out once, when the class loads: the external storage directory if it is mounted,
     * otherwise the fixed path "/mnt/sdcard".
     */
    public static final String storageRoot = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";
    public static final String gifSaveDir = storageRoot + "/gif_picture";//图片保存路径

    public TextView progressView;
    public VideoPlayerPresenter presenter;

    /**
     * Hands the activity itself to the presenter side.
     */
    @Override
    public Activity getHostActivity() {
        super.getActivity();
        return this;
    }

    @Override
    public void onBackPressed() {
        // The presenter gets the first chance at a back press; a true result means it has handled
        // it and the activity stays open.
        if (presenter.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    public static void start(Context ctx, String videoUrl) {
        Intent intent = new Intent(ctx, VideoPlayerActivity.class);
        intent.putExtra("EXTRA_VIDEO_URL", videoUrl);
        // A context that is not an activity cannot start an activity inside an existing task, so
        // the new-task flag is added.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.setUp(this);
        StatusBarUtil.setStatusBar(this);
        VideoPlayerLayoutBinding binding = DataBindingUtil.setContentView(this, R.layout.tmd_video_player_activity);
        // The presenter is created after the content view is set, so the player view from the
        // binding exists when setUp receives it.
        presenter = new VideoPlayerPresenter(this);

        String videoUrl = getVideoUrl();
        presenter.setUp(binding.playerView, videoUrl);
        progressView = binding.progressText;
        binding.downloadButton.setOnClickListener(new ClickCallback() {
            @Override
            public void onViewClick(View view) {
                // The rationale answers by requesting again; once the request completes, the
                // callback starts the download using the URL captured in onCreate.
                PermissionUtils.permission("STORAGE").rationale((activity, shouldRequest) -> shouldRequest.again(true)).callback((allGranted, granted, deniedForever, denied) -> {
                    downloadVideoFile(videoUrl);
                }).request();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    public final String getVideoUrl() {
        return getIntent().getStringExtra("EXTRA_VIDEO_URL");
    }

    /**
     * Target folder for downloads, computed each time an instance is created.
     */
    public String downloadDir = PathUtil.getRootPath() + File.separator+"GroupVideoAndPicture";

    public final void downloadVideoFile(String videoUrl) {
        DebugLog.debugTagged("VideoPlayerActivity",videoUrl);
        ToastUtil.show("视频正在下载中...");
        // The base name is the MD5 of the current millisecond count as text; the suffix comes from
        // the URL, so for ".../clip.mp4" the name ends in ".mp4".
        String file_name_prefix = Md5Util.md5(System.currentTimeMillis()+"");
        String file_name = file_name_prefix+getSuffix(videoUrl);
        if(new File(downloadDir,file_name).exists()){
            DebugLog.debug("------文件已下载");
            return;
        }
        File partialFile = new File(downloadDir,file_name_prefix);
        if(partialFile.exists()){
            long localReadLength = partialFile.length();
        }
        // The downloaded file arrives as the response body in onSuccess.
        Downloader.get(videoUrl)
                .execute(new DownloadCallback() {
                    @Override
                    public void onSuccess(DownloadResponse<File> response) {
                        try {
                            File file = response.body();
                            // A successful download is copied into gifSaveDir by saveToGallery; if
                            // the copy throws an IOException, a failure toast is shown instead of
                            // the saved one.
                            boolean isSave  = saveToGallery(AppContextProvider.getApp(),file.getPath(),getSuffix(videoUrl));
                            if(isSave){
                                ToastUtil.show("视频已保存到本地相册");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtil.show("下载失败");
                        }
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        try {
                            if(progressView!=null){
                                if(progressView.getVisibility()==View.GONE){
                                    progressView.setVisibility(View.VISIBLE);
                                }
                                // The ratio is taken in float before the int cast. Example:
                                // currentSize 2,500,000 of totalSize 10,000,000 gives 0.25 times
                                // 100, which is 25, and the text "25%".
                                int currentProgress = (int) (progress.currentSize * 1.0f / progress.totalSize * 100);
                                final String currentProgressStr = currentProgress+"%";
                                // The text update is posted to the view's message queue rather
                                // than being set right away.
                                progressView.post(() -> progressView.setText(currentProgressStr));
                                // Integer division: 9,999,999 divided by 10,000,000 is 0, so the
                                // view stays visible, and 10,000,000 divided by 10,000,000 is 1,
                                // so it is hidden.
                                if((progress.currentSize/progress.totalSize)==1){
                                    progressView.setVisibility(View.GONE);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    public final String getSuffix(String videoUrl) {
        // Matching is done on a lowercased copy, so ".MP4" matches too, and ".jpeg" is reported as
        // ".jpg". Any other ending falls back to ".jpg": "movie.mov" and "a.mp4?x=1" both give
        // ".jpg".
        String videoUrlTemp = videoUrl.toLowerCase();
        if(videoUrlTemp.endsWith(".png")){
            return ".png";
        }else if(videoUrlTemp.endsWith(".jpg") || videoUrlTemp.endsWith(".jpeg")){
            return ".jpg";
        }else if(videoUrlTemp.endsWith(".webp")){
            return ".webp";
        }else if(videoUrlTemp.endsWith(".gif")){
            return ".gif";
        }else if(videoUrlTemp.endsWith(".mp4")){
            return ".mp4";
        }else{
            return ".jpg";
        }
    }


    /**
     * Copies the given file into the gallery folder and asks the media scanner to index the copy.
     *
     * @param context  the context used to send the scan broadcast
     * @param filePath the file to copy
     * @param suffix   the file extension of the copy
     * @return always true
     * @throws IOException if the copy cannot be created or written
     */
    public static boolean saveToGallery(Context context, String filePath,String suffix) throws IOException {
        DebugLog.debug("saveGifFile: SAVE_REAL_PATH=" + gifSaveDir);
        // mkdirs also creates any missing parent folders of gifSaveDir.
        File saveDir = new File(gifSaveDir);
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        // The copy is named by the current millisecond count plus the suffix passed in, not by the
        // downloaded file's name.
        String fileName = System.currentTimeMillis() + suffix;
        File copy = new File(gifSaveDir, fileName);
        if (!copy.exists()) {
            copy.createNewFile();
        }
        String copyPath = copy.getPath();

        /****************把文件保存到相册*********************/
        //copyPath 表示你复制的文件地址
        File source = new File(filePath);
        // If the source file is missing, the copy created above stays empty and the scan broadcast
        // is still sent.
        if (source.exists()) {
            // Copies in 1444-byte blocks until read returns -1; both files are closed on any outcome.
            try (InputStream input = new FileInputStream(filePath);
                 FileOutputStream output = new FileOutputStream(copyPath)) {
                byte[] buf = new byte[1444];
                int len;
                while ((len = input.read(buf)) != -1) {
                    output.write(buf, 0, len);
                }
            }
        }
        // The scan-file broadcast with the copy's file URI asks the media scanner to index the
        // copy, so gallery apps can list it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(copyPath));
        intent.setData(uri);
        context.sendBroadcast(intent);
        return true;
    }
}
