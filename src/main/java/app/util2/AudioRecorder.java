package app.util2;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records one clinical audio clip per instance to a file named after the profile's unique id.
 */
public class AudioRecorder {

    public MediaRecorder mediaRecorder;
    public Context context;
    public MediaPlayer mediaPlayer;
    public String outputFilePath = null;

    public AudioRecorder(Context ctx) {

        context = ctx;
        String profileUniqueId = AppUtils.getProfileUniqueId();

        // The same id always gives the same path, so a new recording overwrites the previous file.
        outputFilePath = AppConstants.clinicalAudioPath+File.separator + profileUniqueId + ".m4a";

        File targetDirector = new File(AppConstants.clinicalAudioPath);
        // mkdir creates only the last directory level; if the parent folders are missing, it fails
        // and recording will not find its path.
        if (!targetDirector.isDirectory())
            targetDirector.mkdir();

        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(outputFilePath);
    }

    private String extractRecordingName(String fileName) {
        // Keeps the text after the last slash and drops ".m4a", e.g. ".../ClinicalAudio/abc.m4a"
        // gives "abc".
        String recordingName = fileName.substring(fileName.lastIndexOf("/") + 1);

        Logger.d("ImageNameRep1",recordingName);
        recordingName =  recordingName.replace(".m4a", "");
        Logger.d("ImageNameRep2",recordingName);

        return recordingName;
    }

    public boolean RecordAudio() {
        try {
            // prepare must come before start; a failure is printed and returns false, leaving the
            // recorder idle.
            mediaRecorder.prepare();
            mediaRecorder.start();
            return true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public String Stoprecord() {

        try {
            if (mediaRecorder != null) {
                // stop throws if nothing was recorded; the exception is caught and the recorder is
                // still reset and released.
                try {
                    mediaRecorder.stop();
                } finally {
                    mediaRecorder.reset();
                    mediaRecorder.release();
                    mediaRecorder = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            outputFilePath = "";
        }

        // When stop threw, no valid file was written and the path was cleared: this and every
        // later call return an empty name.
        return extractRecordingName(outputFilePath);
    }


    public void playrecord() {

        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(outputFilePath);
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

        // Reached only when setting the source and preparing succeeded.
        mediaPlayer.start();

    }

}
