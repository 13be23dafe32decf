/*
 * Pairs a link span with a one-argument callback, both fixed at construction, so that they travel
 * together.
 */
package nl.welnonia.emborg.ui;

import nl.welnonia.emborg.parser.OrgSpan;

import r4.c_2;

public final class LinkHolder {
    public final c_2 action;
    public final OrgSpan.Link link;

    public LinkHolder(c_2 action, OrgSpan.Link link) {
        this.action = action;
        this.link = link;
    }
}
