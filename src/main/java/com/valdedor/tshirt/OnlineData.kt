package com.valdedor.tshirt

/**
 * The picture lists of the catalog's templates, backgrounds and shapes cards. Each URL points at a
 * picture shipped in the assets.
 */
object OnlineData {
    val templates = listOf(
        "file:///android_asset/templates/blue_tshirt.png",
        "file:///android_asset/templates/red_tshirt.png"
    )
    val backgrounds = listOf(
        "file:///android_asset/backgrounds/blue.png",
        "file:///android_asset/backgrounds/green.png",
        "file:///android_asset/backgrounds/yellow.png"
    )
    val shapes = listOf("circle", "diamond", "hexa", "square", "star", "tri")
        .map { "file:///android_asset/shapes/$it.png" }
}
