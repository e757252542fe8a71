package app.util3;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Wraps a MediaRecorder fixed to one .m4a file per instance, with playback of that same file.
 */
public class AudioRecorder {

    public MediaRecorder recorder;
    public String outputPath = null;
    public MediaPlayer mediaPlayer;

    public Context appContext;

    public AudioRecorder(Context appContext) {
        this.appContext = appContext;
        String uniqueFileName = Utility.getProfileUniqueId();
        // The file name comes from Utility.getProfileUniqueId, so a new instance writes to a new
        // file.
        this.outputPath = AppConstants.clinicalAudioDir + File.separator + uniqueFileName + ".m4a";

        //create new folder
        File file = new File(AppConstants.clinicalAudioDir);
        if (!file.isDirectory()) {
            // mkdir creates only the last folder; if the parent MrDoctor folder is missing it
            // returns false and recording fails at prepare.
            file.mkdir();
        }

        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(this.outputPath);
    }

    /**
     * prepare must come before start; errors are printed, and a failed start leaves the recorder
     * idle and returns false.
     */
    public boolean RecordAudio() {
        try {
            recorder.prepare();
            recorder.start();
            return true;
        } catch (IllegalStateException e) {
            // start:it is called before prepare()
            // prepare: it is called after start() or before setOutputFormat()
            e.printStackTrace();
        } catch (IOException e) {
            // prepare() fails
            e.printStackTrace();
        }
        return false;

    }

    public String Stoprecord() {

        try{

            if (recorder != null) {
                // stop is followed by reset and release, and the recorder is nulled so a second
                // call is skipped; the instance cannot record again afterwards.
                try {
                    recorder.stop();
                } finally {
                    recorder.reset();
                    recorder.release();
                    recorder = null;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
            outputPath = "";
        }

        // Returns the bare name without folder or ".m4a", e.g. ".../ClinicalAudio/abc.m4a" gives
        // "abc"; once stop has thrown, no valid file was written and the cleared path gives "".
        return this.extractFileName(outputPath);

    }

    private String extractFileName(String input) {
        String fileName = input.substring(input.lastIndexOf("/") + 1);
        Logger.d("ImageNameRep1", fileName);
        String fileName1 = fileName.replace(".m4a", "");
        Logger.d("ImageNameRep2", fileName1);
        return fileName1;
    }

    public void playrecord() {

        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(outputPath);

        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }

        try {
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }
        // start runs only when setting the source and prepare succeeded.
        mediaPlayer.start();

    }

}
