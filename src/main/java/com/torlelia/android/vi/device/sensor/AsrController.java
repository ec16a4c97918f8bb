/*
 * Translates the ASR part of the BLE protocol in both directions. As a FeatureHandler it reports
 * the four ASR opcodes, and it hands itself to the manager's registerDeviceHandler in the
 * constructor. Incoming replies and notifications are decoded by function code through
 * AsrFunction.fromCode. The first payload byte is then mapped with a nested enum's fromCode, and
 * the result goes to the single Listener. Outgoing calls build a one-byte command with
 * TorleLiaCommands.newCommandBuffer and pass it to sendCommand. The listener is the only mutable
 * state, and while it is null, decoded events are logged and dropped.
 */
package com.torlelia.android.vi.device.sensor;

import com.google.common.base.Optional;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.TorleLiaCommands;
import com.torlelia.android.vi.device.PacketCodec.AsrFunction;
import com.torlelia.android.vi.device.PacketCodec.Notification;
import com.torlelia.android.vi.device.PacketCodec.Opcode;
import com.torlelia.android.vi.device.PacketCodec.Reply;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.util.HexUtils;
import com.torlelia.vi.training.models.speech.answer.YesNoAnswerType;

public class AsrController implements FeatureHandler {
    private final BleDeviceManager connection;
    private Listener listener;

    /**
     * Registration happens while the listener is still null, so anything delivered before
     * setListener is decoded and logged but reaches no one.
     */
    public AsrController(BleDeviceManager connection) {
        this.connection = connection;
        connection.registerDeviceHandler(this);
    }

    /**
     * No start or stop work is done here; this handler keeps no state tied to those calls.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public short getIdentifierOpcode() {
        return Opcode.ASR_OPCODE_IDENTIFIER.code;
    }

    @Override
    public short getRequestOpcode() {
        return Opcode.ASR_OPCODE_REQUEST.code;
    }

    @Override
    public short getReplyOpcode() {
        return Opcode.ASR_OPCODE_REPLY.code;
    }

    @Override
    public short getNotificationOpcode() {
        return Opcode.ASR_OPCODE_NOTIFICATION.code;
    }

    /**
     * Only the question function is acted on: other known functions pass through the switch
     * untouched, and an unknown code is logged and ignored. The payload must hold at least one
     * byte. Any known state except Ended counts as an acknowledgement, so 0 (Question) or 1
     * (OptIn) calls completeEarlyQuestion, while 2 (Ended) or an unknown byte such as 5 does
     * nothing.
     */
    @Override
    public void onReply(Reply reply, byte[] data) {
        AppLogger.debug("BLE", "ASR reply function:" + reply.function + " result:" + reply.result + " len:" + reply.length + " data:<" + HexUtils.toHex(data) + ">");
        Optional<AsrFunction> fn = AsrFunction.fromCode(reply.function);
        if (!fn.isPresent()) {
            AppLogger.warn("BLE", "Unrecognized ASR notification function code: " + reply.function);
            return;
        }
        Optional<QuestionState> questionState;

        switch (fn.get()) {
            case FUNC_CODE_ASR_QUESTION:
                questionState = QuestionState.fromCode(data[0]);
                if (questionState.isPresent() && questionState.get() != QuestionState.AsrQuestionStateEnded) {
                    AppLogger.debug("BLE", "ASR Question ACK received.");
                    if (listener != null) {
                        listener.completeEarlyQuestion();
                    }
                }
                break;
        }

    }

    /**
     * Three functions are handled, and other known codes fall through with no effect. The timeout
     * case ignores the payload, while the other two read only data[0], so they need a non-empty
     * payload.
     */
    @Override
    public void onNotification(Notification notification, byte[] data) {
        AppLogger.debug("BLE", "ASR notification function:" + notification.function + " len:" + notification.length + " data:<" + HexUtils.toHex(data) + ">");
        Optional<AsrFunction> fn = AsrFunction.fromCode(notification.function);
        Optional<PressType> pressType;
        Optional<OptInAnswer> optInAnswer;
        if (!fn.isPresent()) {
            AppLogger.warn("BLE", "Unrecognized ASR notification function code: " + notification.function);
            return;
        }
        switch (fn.get()) {
            case FUNC_CODE_ASR_TIMEOUT_NOTIFICATION:
                if (listener != null) {
                    listener.cancelAsrSession();
                }
                break;
            case FUNC_CODE_AVRC_COMMANDS:
                // A byte 0 maps to AsrOptInAnswerYes and 1 to AsrOptInAnswerNo; any other value is
                // dropped without a warning, unlike the button-press case below.
                optInAnswer = OptInAnswer.fromCode(data[0]);
                if (optInAnswer.isPresent()) {
                    AppLogger.info("BLE", "Opt-in answer received: " + optInAnswer);
                    if (listener != null) {
                        listener.forwardNeckbandEvent(optInAnswer.get());
                    }
                }
                break;
            case FUNC_CODE_ASR_BUTTON_PRESS:
                // Codes 0 to 3 map to short, long, double and start-session presses; for example,
                // a byte 2 starts a request with AsrPressTypeDouble.
                pressType = PressType.fromCode(data[0]);
                if (pressType.isPresent()) {
                    AppLogger.info("BLE", "ASR button pressed, type: " + pressType);
                    if (listener != null) {
                        listener.startRequest(pressType.get());
                    }
                } else {
                    AppLogger.warn("BLE", "Unrecognized ASR button press type: " + data[0]);
                }
                break;
        }
    }

    /**
     * The single payload byte 3 is the same value PressType uses for AsrPressTypeStartSession, and
     * the declared length of 1 matches the one byte put.
     */
    public void sendAsrPress() {
        AppLogger.debug("BLE", "updateAsrPress: ");
        connection.sendCommand(
                TorleLiaCommands.newCommandBuffer(this, AsrFunction.FUNC_CODE_ASR_BUTTON_PRESS.code, 1)
                        .put((byte) 3)
                        .array()
        );
    }

    /**
     * Sends the state's code (0 to 3) under the ready function; for example,
     * AsrStateTypeSessionEnded goes out as byte 2.
     */
    public void sendAsrState(AsrState state) {
        AppLogger.debug("BLE", "updateAsrState: " + state);
        connection.sendCommand(
                TorleLiaCommands.newCommandBuffer(this, AsrFunction.FUNC_CODE_ASR_READY.code, 1)
                        .put(state.code)
                        .array()
        );
    }

    /**
     * Uses the same one-byte layout under the question function, whose replies onReply inspects;
     * unlike the other senders it writes no debug log.
     */
    public void sendAsrQuestion(QuestionState state) {
        connection.sendCommand(
                TorleLiaCommands.newCommandBuffer(this, AsrFunction.FUNC_CODE_ASR_QUESTION.code, 1)
                        .put(state.code)
                        .array()
        );
    }

    /**
     * Sends 0 when prompt playback starts and 1 when it ends.
     */
    public void sendPromptPlayState(PromptPlayState state) {
        AppLogger.debug("BLE", "updatePromptPlayState: " + state);
        connection.sendCommand(
                TorleLiaCommands.newCommandBuffer(this, AsrFunction.FUNC_CODE_ASR_NOTIFICATION_PLAYING.code, 1)
                        .put(state.code)
                        .array()
        );
    }

    /**
     * Replaces any earlier listener; passing null turns every callback off while decoding and
     * logging go on.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public enum AsrState {
        AsrStateTypeReady(0),
        AsrStateTypeFail(1),
        AsrStateTypeSessionEnded(2),
        AsrStateTypeReadyForAnotherSession(3);

        public final byte code;

        AsrState(int code) {
            this.code = (byte) code;
        }
    }

    public enum QuestionState {
        AsrQuestionStateQuestion(0),
        AsrQuestionStateOptIn(1),
        AsrQuestionStateEnded(2);

        public final byte code;

        QuestionState(int code) {
            this.code = (byte) code;
        }

        /**
         * A byte with no matching code gives Optional.absent() instead of throwing.
         */
        public static Optional<QuestionState> fromCode(byte code) {
            for (QuestionState state : values()) {
                if (state.code == code) {
                    return Optional.of(state);
                }
            }
            return Optional.absent();
        }
    }

    public enum PromptPlayState {
        PromptPlayStateStarted(0),
        PromptPlayStateEnded(1);

        public final byte code;

        PromptPlayState(int code) {
            this.code = (byte) code;
        }
    }

    /**
     * Pairs each wire code with the YesNoAnswerType the listener can read from the constant it
     * receives.
     */
    public enum OptInAnswer {
        AsrOptInAnswerYes(0, YesNoAnswerType.YesNoAnswerPositive),
        AsrOptInAnswerNo(1, YesNoAnswerType.YesNoAnswerNegative);

        public final byte code;
        public final YesNoAnswerType answer;

        OptInAnswer(int code, YesNoAnswerType answer) {
            this.code = (byte) code;
            this.answer = answer;
        }

        public static Optional<OptInAnswer> fromCode(byte code) {
            for (OptInAnswer answer : values()) {
                if (answer.code == code) {
                    return Optional.of(answer);
                }
            }
            return Optional.absent();
        }
    }

    public enum PressType {
        AsrPressTypeShort(0),
        AsrPressTypeLong(1),
        AsrPressTypeDouble(2),
        AsrPressTypeStartSession(3);

        public final byte code;

        PressType(int code) {
            this.code = (byte) code;
        }

        public static Optional<PressType> fromCode(byte code) {
            for (PressType pressType : values()) {
                if (pressType.code == code) {
                    return Optional.of(pressType);
                }
            }
            return Optional.absent();
        }
    }

    /**
     * completeEarlyQuestion comes from replies; the other three methods are called from
     * onNotification, one per handled notification function.
     */
    public interface Listener {
        void completeEarlyQuestion();

        void forwardNeckbandEvent(OptInAnswer answer);

        void startRequest(PressType type);

        void cancelAsrSession();
    }
}
