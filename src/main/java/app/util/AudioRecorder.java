package app.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Each instance records to one new .m4a file in the clinical audio directory, named from a unique
 * id.
 */
public class AudioRecorder {
    public String outputPath = null;
    public MediaPlayer player;
    public Context context;
    public MediaRecorder recorder = null;


    public AudioRecorder(Context context) {

        this.context = context;

        String fileName = AppUtility.getProfileUniqueId();

        outputPath = AppConstants.clinicalAudioDir + File.separator + fileName + ".m4a";
        File directory = new File(AppConstants.clinicalAudioDir);
        if (!directory.isDirectory()) {

            // mkdir creates only the last directory level; if the parent directory is missing,
            // creation fails silently and recording will fail.
            directory.mkdir();
        }

        // MediaRecorder requires this order: source, then format, then encoder, then output file,
        // all before prepare.
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(outputPath);
    }

    private String fileNameFromPath(String output)
    {
        String fileNameInput = "";

        // Takes the text after the last "/" and strips ".m4a", for example ".../ab12.m4a" gives
        // "ab12".
        fileNameInput = output.substring(output.lastIndexOf("/") + 1);
        AppLogger.d("ImageNameRep1", fileNameInput);
        fileNameInput = fileNameInput.replace(".m4a", "");
        AppLogger.d("ImageNameRep2", fileNameInput);

        return fileNameInput;
    }

    /**
     * Errors are printed and a failed start returns false to the caller.
     */
    public boolean RecordAudio()
    {
        try {
            recorder.prepare();
            recorder.start();
            return true;
        } catch(IllegalStateException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The recorder is released and set to null, so this instance cannot record again. When stop
     * throws, no valid file was written: the path is cleared, and this and every later call return
     * an empty string.
     */
    public String Stoprecord()
    {
        String fileNameStr = "";
        try {
            if (recorder != null) {
                try {
                    recorder.stop();
                } finally {
                    recorder.reset();
                    recorder.release();
                    recorder = null;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
            outputPath = "";
        }

        fileNameStr = fileNameFromPath(outputPath);
        return fileNameStr;
    }

    public void playrecord()
    {
        // media player
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(outputPath);
        } catch (IOException e) {
            e.printStackTrace();
            player.release();
            player = null;
            return;
        }
        try {
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            player.release();
            player = null;
            return;
        }
        // start runs only when setting the source and preparing succeeded.
        player.start();

    }
}
