/*
 * Buffers raw audio bytes in memory and saves them as WAV files. The order is startRecording, then
 * any number of appendAudioData calls, then stopRecording. If ASR recording is enabled in
 * preferences, stopRecording puts a 44-byte header for mono 16 kHz 16-bit PCM in front of the
 * buffer. It then starts a background write into the log directory. The file-name counter starts
 * again at zero when the event bus posts the PRE_TRAINING stage, and goes up by one for each file
 * handed to the writer.
 */
package com.torlelia.android.vi.audio2;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.log.LogWriter;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.vi.training.models.WorkoutStage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Stores pcm audio data to a WAV file
 */
public class AudioRecorder {
  private final Context context;
  private final WorkoutController training;
  private final WavFileWriteTaskFactory fileWriterFactory;
  private final AppPreferences settings;
  /**
   * Number for the next file name; it is reset only by onStageChange and read by
   * getSequenceNumber.
   */
  private int sequenceNumber;
  /**
   * Null between recordings; appendAudioData and stopRecording log a warning and do nothing while
   * it is null.
   */
  private ByteArrayOutputStream recordedAudio;

  public AudioRecorder(Context context,
                       WavFileWriteTaskFactory fileWriterFactory,
                       WorkoutController training,
                       AppPreferences settings,
                       EventBus eventBus) {
    this.context = context;
    this.fileWriterFactory = fileWriterFactory;
    this.settings = settings;
    this.training = training;

    eventBus.register(this);
  }

  /**
   * Guava's EventBus calls this for each posted WorkoutStage, and only PRE_TRAINING resets the
   * counter.
   */
  @Subscribe
  public void onStageChange(WorkoutStage stage) {
    if (stage == WorkoutStage.PRE_TRAINING) {
      this.sequenceNumber = 0;
    }
  }

  public void startRecording() {
    this.recordedAudio = new ByteArrayOutputStream();
  }

  public void appendAudioData(byte[] data) {
    // The field is read once, so the null check and the write use the same buffer even if the
    // field is replaced in between.
    ByteArrayOutputStream recordedAudio = this.recordedAudio;
    if (recordedAudio == null) {
      AppLogger.warn("ASR", "recordedAudioData is null.");
      return;
    }

    try {
      recordedAudio.write(data);
    } catch (IOException e) {
      AppLogger.errorWithThrowable("ASR", "Failed to append audio data.", e);
    }
  }

  public void stopRecording() {
    if (this.recordedAudio == null) {
      AppLogger.warn("ASR", "recordedAudioData is null.");
      return;
    }

    // When recording is disabled, this returns before the counter or the buffer field is touched.
    if (!settings.isAsrRecordingEnabled()) {
      return;
    }

    String path = LogWriter.getLogDirectory(context);
    // Used when no session is active, so a file can still be named without a workout.
    String workoutId = "missing_workout_id";
    if (training.isSessionActive()) {
      workoutId = training.getWorkout().getWorkoutId();
    }
    // Post-increment uses the current value: with sequenceNumber 0 and workout id w1 the name is
    // REC_0_w1.wav, and the counter becomes 1.
    String fileName = "REC_" + sequenceNumber++ + "_" + workoutId + ".wav";

    // Write asynchronously in a background task
    try {
      // The header must be built here, while recordedAudio is still set, because buildWavHeader
      // reads its size. The task gets the buffer itself, so clearing the field below only drops
      // this recorder's reference.
      fileWriterFactory.create(new File(path, fileName), buildWavHeader(), this.recordedAudio).execute();
    } catch (IOException e) {
      AppLogger.errorWithThrowable("ASR", "Failed to format ASR recording header for file " + fileName, e);
    }

    this.recordedAudio = null;
  }

  /**
   * DataOutputStream writes big-endian, so each number goes through reverseBytes to give the
   * little-endian order WAV uses.
   */
  private ByteArrayOutputStream buildWavHeader() throws IOException {
    ByteArrayOutputStream WAV_HEADER = new ByteArrayOutputStream();
    DataOutputStream headerStream = new DataOutputStream(WAV_HEADER);

    int payloadLength = Preconditions.checkNotNull(this.recordedAudio).size();

    headerStream.writeBytes("RIFF");                              // ChunkID
    // ChunkSize is the 36 header bytes after this field plus the payload: 32000 bytes of audio
    // give 32036, and a 32044-byte file.
    headerStream.writeInt(Integer.reverseBytes(36 + payloadLength)); // ChunkSize
    headerStream.writeBytes("WAVE");                              // Format

    headerStream.writeBytes("fmt ");                              // Subchunk1ID
    headerStream.writeInt(Integer.reverseBytes(16));              // Subchunk1Size
    headerStream.writeShort(Short.reverseBytes((short) 1));       // AudioFormat(PCM)
    headerStream.writeShort(Short.reverseBytes((short) 1));       // NumChannels(Mono)
    headerStream.writeInt(Integer.reverseBytes(16000));           // SampleRate
    headerStream.writeInt(Integer.reverseBytes(32000));           // ByteRate (SampleRate*NumChannels*BitsPerSample/8)
    headerStream.writeShort(Short.reverseBytes((short) (2)));     // BlockAlign (NumChannels*BitsPerSample/8)
    headerStream.writeShort(Short.reverseBytes((short) 16));      // BitsPerSample

    headerStream.writeBytes("data");                              // Subchunk2ID
    headerStream.writeInt(Integer.reverseBytes(payloadLength));   // Subchunk2Size

    return WAV_HEADER;
  }

  /**
   * Gives the number the next saved file will use, which is 0 after a PRE_TRAINING reset.
   */
  public int getSequenceNumber() {
    return this.sequenceNumber;
  }

}
