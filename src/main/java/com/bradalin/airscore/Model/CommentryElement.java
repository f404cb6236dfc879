/*
 * Groups commentary for one fixture: an outer fixture id kept as a String, and a list of nested
 * Commentrytxt entries. Each entry carries the comment text, goal and important flags, a minute,
 * an optional extra minute, an optional order value and its own fixture id. Note that the inner
 * fixture id is a long while the outer one is a String.
 */
package com.bradalin.airscore.Model;

import java.util.List;

public class CommentryElement {

    private String fixtureID;
    private List<Commentrytxt> commentrytxt;

    public String getFixtureID() {
        return fixtureID;
    }

    public void setFixtureID(String fixtureID) {
        this.fixtureID = fixtureID;
    }


    public List<Commentrytxt> getCommentrytxt() {
        return commentrytxt;
    }

    public void setCommentrytxt(List<Commentrytxt> commentrytxt) {
        this.commentrytxt = commentrytxt;
    }

    /**
     * Static nested class, so entries can be created without an enclosing CommentryElement
     * instance.
     */
    public static class Commentrytxt {

        private String comment;
        private boolean goal;
        private long minute;
        /**
         * Boxed Longs, so an absent extra minute or order is null; unboxing either one needs a
         * null check.
         */
        private Long extraMinute;
        private Long order;
        private long fixtureID;
        private boolean important;

        /**
         * Sets only the text; the flags stay false, the minute and fixture id stay 0, and the
         * extra minute and order stay null.
         */
        public Commentrytxt(String com) {
            this.comment = com;
        }

        /**
         * Leaves every field at its default value.
         */
        public Commentrytxt() {

        }

        public long getFixtureID() {
            return fixtureID;
        }

        public void setFixtureID(long fixtureID) {
            this.fixtureID = fixtureID;
        }

        public boolean getImportant() {
            return important;
        }

        public void setImportant(boolean important) {
            this.important = important;
        }

        public Long getOrder() {
            return order;
        }

        public void setOrder(Long order) {
            this.order = order;
        }

        public boolean getGoal() {
            return goal;
        }

        public void setGoal(boolean goal) {
            this.goal = goal;
        }

        public long getMinute() {
            return minute;
        }

        public void setMinute(long minute) {
            this.minute = minute;
        }

        public Long getExtraMinute() {
            return extraMinute;
        }

        public void setExtraMinute(Long extra_minute) {
            this.extraMinute = extra_minute;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }

}
