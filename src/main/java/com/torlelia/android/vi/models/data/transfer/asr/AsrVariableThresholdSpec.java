/*
 * Holds a threshold specification as bound from JSON: header values such as format, version and
 * build, plus a rules map nested two string levels deep whose leaves are Command entries. Only
 * getters are exposed, so values come from deserialization or, for Command, from its full
 * constructor.
 */
package com.torlelia.android.vi.models.data.transfer.asr;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

public class AsrVariableThresholdSpec {
    private String file;
    private int format;
    private int version;
    private int build;
    private String date;
    private String environment;
    /**
     * Looked up by outer key, then inner key, to reach one Command; it has no default and stays
     * null if the input lacks it.
     */
    private Map<String, Map<String, Command>> rules;

    public String getFile() {
        return file;
    }

    public int getFormat() {
        return format;
    }

    public int getVersion() {
        return version;
    }

    public int getBuild() {
        return build;
    }

    public String getDate() {
        return date;
    }

    public String getEnvironment() {
        return environment;
    }

    public Map<String, Map<String, Command>> getRules() {
        return rules;
    }

    /**
     * One rule entry: an enable flag, a comment, a threshold list read from JSON key th, and text
     * read from JSON key command.
     */
    public static class Command {
        private boolean enable;
        private String comment;
        @JsonProperty("th")
        private List<Integer> thresholds;
        @JsonProperty("command")
        private String text;

        /**
         * The no-argument constructor lets a JSON binder create the object before filling its
         * fields.
         */
        public Command() {
        }

        public Command(boolean enable, String comment, List<Integer> thresholds, String text) {
            this.enable = enable;
            this.comment = comment;
            this.thresholds = thresholds;
            this.text = text;
        }

        public boolean isEnable() {
            return enable;
        }

        public List<Integer> getThresholds() {
            return thresholds;
        }

        public String getText() {
            return text;
        }

        public String getComment() {
            return comment;
        }
    }
}
