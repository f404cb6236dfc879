/*
 * Wraps a status string and a list of CommentryElement. Fixture holds one of these in its
 * commentries field, which is separate from Fixture's plain commentaries string.
 */
package com.bradalin.airscore.Model;

import java.util.List;

public class Commentry {
    private String status;
    private List<CommentryElement> commentries;

    public Commentry() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<CommentryElement> getCommentries() {
        return commentries;
    }

    public void setCommentries(List<CommentryElement> commentries) {
        this.commentries = commentries;
    }
}
