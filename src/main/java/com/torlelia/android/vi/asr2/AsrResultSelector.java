/*
 * Picks one speech-recognition hypothesis from a list by looking up per-command confidence
 * thresholds for the active wheel style in ViConfig. selectHypothesis walks the list in order and
 * logs every entry. It keeps the first hypothesis whose formatted id names an enabled command
 * whose first threshold is at or below that hypothesis's confidence. The winner comes back as a
 * new Hypothesis with its id cut to the low 24 bits; otherwise a Hypothesis carrying one of two
 * fixed invalid ids is returned.
 */
package com.torlelia.android.vi.asr2;

import com.google.common.collect.ImmutableMap;
import com.torlelia.android.asr.Hypothesis;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.transfer.asr.AsrVariableThresholdSpec;

import java.util.List;
import java.util.Map;

public class AsrResultSelector {

    private final ViConfig thresholdRepo;

    public AsrResultSelector(ViConfig thresholdRepo) {
        this.thresholdRepo = thresholdRepo;
    }

    /**
     * @param hypotheses Hypotheses from the nuance service. Must not be null.
     * @return The first hypothesis above its command threshold with its id masked,
     *         or a hypothesis carrying an invalid id if none qualify.
     */
    public Hypothesis selectHypothesis(List<Hypothesis> hypotheses, String activeWheelStyle, int nuanceResult) {
        Hypothesis bestHypothesis = null;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("nuanceResult: ").append(nuanceResult).append(", ");
        String hexUserIdStr = null;

        // With no wheel style the map stays empty, so no hypothesis can qualify, and a non-empty
        // list yields the nothing-above-threshold invalid id.
        Map<String, AsrVariableThresholdSpec.Command> thresholds = ImmutableMap.of();
        if (activeWheelStyle != null) {
            thresholds = thresholdRepo.getAsrCommands(activeWheelStyle);
        }

        for (int i = 0; i < hypotheses.size(); i++) {
            Hypothesis currHypo = hypotheses.get(i);
            // Map keys are matched as zero-padded hex text, so a userId of 66 is looked up as
            // "0x00000042".
            hexUserIdStr = String.format("0x%08x", currHypo.userId);

            if (i != 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(i).append(", ").append(hexUserIdStr).append(", ").append(currHypo.text).append(", ").append(currHypo.confidenceLevel);


            // Once a winner is found, later entries are still logged but no longer checked, so
            // list order decides between several qualifying hypotheses.
            if (bestHypothesis != null) {
                continue;
            }

            if (!thresholds.containsKey(hexUserIdStr)) {
                continue;
            }

            AsrVariableThresholdSpec.Command command = thresholds.get(hexUserIdStr);
            if (!command.isEnable() || command.getThresholds().isEmpty()) {
                continue;
            }

            // Only the first threshold counts: with thresholds [40, ...] a confidence of 45
            // selects the hypothesis and 39 does not.
            if (command.getThresholds().get(0) <= currHypo.confidenceLevel) {
                bestHypothesis = currHypo;
            }
        }
        AppLogger.debug("ASR", stringBuilder.toString());
        if (bestHypothesis == null) {
            final long type;
            if (hypotheses.isEmpty()) {
                // invalid id: no hypotheses at all
                type = 4294967293L;
                AppLogger.debug("ASR", "Recognition is invalid: no hypotheses.");
            } else {
                // invalid id: nothing above the threshold
                type = 4294967295L;
                AppLogger.debug("ASR", "Recognition is invalid: no hypotheses above the confidence threshold.");
            }
            return new Hypothesis(type);
        }
        AppLogger.debug("ASR","Selected word: " + String.format("0x%08x", bestHypothesis.userId) + ", " + bestHypothesis.text);

        // Masking keeps the low 24 bits, so an id of 0x01000042 is returned as 0x42.
        return new Hypothesis(bestHypothesis.userId & 0xffffffL, bestHypothesis.text, bestHypothesis.confidenceLevel);
    }
}
