/*
 * Pairs a one-argument action with the OrgSpan.Link it belongs to; the class has no behaviour of
 * its own.
 */
package nl.welnonia.emborg.ui;

import kotlin.jvm.functions.Function1;

import nl.welnonia.emborg.parser.OrgSpan;

public final class LinkClickHolder {
    public final Function1 action;
    public final OrgSpan.Link link;

    public LinkClickHolder(Function1 action, OrgSpan.Link link) {
        this.action = action;
        this.link = link;
    }
}
