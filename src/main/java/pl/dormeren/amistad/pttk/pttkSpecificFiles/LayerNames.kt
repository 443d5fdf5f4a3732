package pl.dormeren.amistad.pttk.pttkSpecificFiles

import android.content.Context

/* Plain forms of the layer-name extensions of CustomTileFactory.kt, for callers that pass the context. */

fun osmName(context: Context) = context.osmName()

fun topo(context: Context) = context.topo()

fun ortofoto(context: Context) = context.ortofoto()

fun terrainLidar(context: Context) = context.terrainLidar()

fun ortoSk(context: Context) = context.ortoSk()
