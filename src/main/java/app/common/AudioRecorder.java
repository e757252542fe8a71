package app.common;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Each instance records to one file named by a fresh profile unique id.
 */
public class AudioRecorder {

	public MediaRecorder recorder;
	public String outputPath = null;
	public MediaPlayer player;
	public Context context;

	public AudioRecorder(Context context) {
		this.context = context;
		String uniqueId = AppUtils.getProfileUniqueId();
		outputPath = AppConstants.clinicalAudioDir + File.separator + uniqueId + ".m4a";
		File file= new File(AppConstants.clinicalAudioDir);
		// mkdir creates only the last path segment, so the MrDoctor parent must already exist.
		if (! file.isDirectory()){
			file.mkdir();
		}
		// The recorder is configured once; after Stoprecord releases it, this instance cannot
		// record again.
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		recorder.setOutputFile(outputPath);
	}

	public boolean RecordAudio() {

		try {
			recorder.prepare();
			recorder.start();
			return true;
		} catch (final java.lang.IllegalStateException ex) {
			ex.printStackTrace();
		} catch (final java.io.IOException ex) {
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns the file name without the .m4a extension; once stopping has failed, no valid file
	 * was written, so the path is cleared and this and every later call return an empty name.
	 */
	public String Stoprecord() {
		try {
			if (null != recorder) {
				// stop throws if nothing was recorded; the recorder is still reset and released,
				// and the exception is caught and logged.
				try {
					recorder.stop();
				} finally {
					recorder.reset(); 
					recorder.release(); 
					recorder = null;
				}
			}
		} catch (Exception e) { 
			e.printStackTrace();
			outputPath = "";
		}
		String audioFileName = fileNameFromPath(outputPath);
		return audioFileName;
	}

	private String fileNameFromPath(String filePath) {
		String filename = filePath.substring(filePath.lastIndexOf("/")+1);
		AppLogger.d("ImageNameRep1", filename);
		// Every ".m4a" occurrence is removed, not only the trailing one.
		String rep = filename.replace(".m4a", "");
		AppLogger.d("ImageNameRep2", rep);
		return rep;
	}
	
	public void playrecord() {
		if (player != null) {
			player.release();
		}
		player = new MediaPlayer();

		try {
			player.setDataSource(outputPath);
		} catch (IOException ex) {
			ex.printStackTrace();
			player.release();
			player = null;
			return;
		}

		try {
			player.prepare();
		} catch (IOException ex) {
			ex.printStackTrace();
			player.release();
			player = null;
			return;
		}

		// Starts only when setup succeeded; otherwise the player was released above.
		player.start();
	}

}
