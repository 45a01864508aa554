/*
 * A companion creative's resource: a static image, HTML markup, a video or an iframe URL. Html,
 * Video and Iframe keep their text in content.url (markup for Html). imageUrl is set only for a
 * static image; mraidContent is the Html markup when it loads mraid.js.
 */
package io.voodoo.adn.xenoss.internal.vast.model

sealed class VastResource {
    class Content(val url: String)

    class Static(val image: Content) : VastResource()
    class Html(val content: Content) : VastResource()
    class Video(val content: Content) : VastResource()
    class Iframe(val content: Content) : VastResource()
}

val VastResource.imageUrl: String?
    get() = (this as? VastResource.Static)?.image?.url

val VastResource.mraidContent: String?
    get() = (this as? VastResource.Html)?.content?.url?.takeIf { it.contains("mraid.js") }
