package app.core;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records microphone audio into one new .m4a file per instance and can play back that file.
 */
public class AudioRecorder {


    public String outputFilePath = null;
    public MediaRecorder mediaRecorder;
    public MediaPlayer mediaPlayer;

    public Context context;

    public AudioRecorder(Context contxt) {
        context=contxt;
        // The unique id becomes the file name, e.g. "<id>.m4a" in the clinical audio directory.
        String timestamp = AppUtils.getProfileUniqueId();
        // Initialize the name of the output audio file.
        outputFilePath = AppConstants.clinicalAudioDir + File.separator + timestamp + ".m4a";
        // Here you create app directory in Sdcard if not already created
        File audioDir = new File(AppConstants.clinicalAudioDir);
        if (!audioDir.isDirectory())
            audioDir.mkdirs();
        mediaRecorder = new MediaRecorder();
        // Set the audio source to device microphone.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // Set the output format of the audio file.
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        // Set the audio encoder to encode the recorded audio.
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // Set the output file path.
        mediaRecorder.setOutputFile(outputFilePath);
    }

    /**
     * Turns a path into the bare file name, e.g. "/a/b/123.m4a" gives "123".
     */
    private String extractRecordingName(String imagePath)
    {
        String fileRoot= imagePath.substring(imagePath.lastIndexOf("/")+1);
        Logger.d("ImageNameRep1",fileRoot);
        String fileName=fileRoot.replace(".m4a","");
        Logger.d("ImageNameRep2",fileName);
        return fileName;
    }

    /**
     * prepare must come before start; a failure is printed and returns false, leaving the recorder
     * unstarted.
     */
    public boolean RecordAudio() {
        try {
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

    /**
     * Releases the recorder, so the instance cannot record again; a second call skips the stop and
     * still returns the name. When stop throws, no valid file was written: the path is cleared, and
     * this and every later call return an empty name.
     */
    public String Stoprecord() {
        try {
            if(mediaRecorder != null) {
                try {
                    mediaRecorder.stop();
                } finally {
                    mediaRecorder.reset();   // You can reuse the object by going back to setAudioSource() step
                    mediaRecorder.release(); // Now the object cannot be reused
                    mediaRecorder=null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            outputFilePath = "";
        }
        String audioName= extractRecordingName(outputFilePath);
        return audioName;
    }
    /**
     * Plays the recorded file; if setDataSource or prepare fails, the player is released and
     * playback does not start.
     */
    public void playrecord()
    {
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

        mediaPlayer.start();
    }
}
