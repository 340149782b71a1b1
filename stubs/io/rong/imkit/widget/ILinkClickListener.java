// Stand-in for Rong IMKit (io.rong.imkit.widget.ILinkClickListener): told of a tapped link;
// true means handled.
package io.rong.imkit.widget;

public interface ILinkClickListener {
    boolean onLinkClick(String link);
}
