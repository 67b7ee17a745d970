package tags

/** The holder that ComposeUtils.getOrCreateViewTag keeps on a view under one tag id. */
class ViewTag
