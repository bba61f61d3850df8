package app.channel.tabs;

/** Entry point that the fragment or view-model component implements; injection casts to it. */
public interface ChannelTabsComponentD {
}
