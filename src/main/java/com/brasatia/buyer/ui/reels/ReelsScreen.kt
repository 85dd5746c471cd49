/*
 * Plays the repository's reels in a full-screen vertical pager, one page per reel, and each page
 * owns a media player built for its video URL. Each page keeps remembered playing and muted flags
 * that taps change and that effects copy into the player. An effect keyed on the pager's current
 * page tells the page whether it is current. Overlays show a counter, mute, like and share
 * buttons, and the product's title, price, inquiry and add-to-cart buttons, with handlers built as
 * action objects from the repository, context and reel.
 */
package com.brasatia.buyer.ui.reels

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.brasatia.buyer.data.BuyerRepository
import com.brasatia.buyer.data.ReelItem
import com.brasatia.buyer.data.SupportedCurrencies
import com.brasatia.buyer.ui.theme.BrandOrange500
import com.brasatia.buyer.ui.theme.BrandTrustEmerald

@Composable
fun ReelsScreen(repository: BuyerRepository, onNavigateToProduct: (String) -> Unit) {
    val reelsState = repository.reels.collectAsState()
    // The page count is a lambda over the collected state, so the pager picks up a longer or
    // shorter reels list without being rebuilt.
    val pagerState = rememberPagerState(pageCount = { reelsState.value.size })

    // The black background fills any area a video leaves uncovered; each page reads its reel from
    // the current list by index.
    VerticalPager(state = pagerState, modifier = Modifier.fillMaxSize().background(Color.Black)) { page ->
        ReelPage(repository, reelsState.value[page], page, pagerState, reelsState, onNavigateToProduct)
    }
}

/**
 * Builds one reel page; it receives the pager and list state along with its own index, so the
 * effects and the counter can compare positions.
 */
@Composable
private fun ReelPage(
    repository: BuyerRepository,
    reel: ReelItem,
    page: Int,
    pagerState: PagerState,
    reelsState: State<List<ReelItem>>,
    onNavigateToProduct: (String) -> Unit
) {
    val context = LocalContext.current
    // Reading the currency here makes the price line recompose when the buyer picks another
    // currency.
    val currencyCode = repository.currentCurrency.collectAsState().value
    // Both flags start false, so a page starts paused and with sound; they are remembered per page
    // and reset if the page leaves composition.
    val isPlaying = remember { mutableStateOf(false) }
    val isMuted = remember { mutableStateOf(false) }
    // One player per page; a liked reel is a new copy with the same video, so it keeps its player.
    val player = remember(reel.videoUrl) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(reel.videoUrl))
            repeatMode = Player.REPEAT_MODE_ONE
            // prepare() starts loading right away, so playback can begin as soon as playWhenReady
            // turns true.
            prepare()
        }
    }
    // Keyed on the player, so the returned disposal runs when a new video URL brings a new player
    // or when the page leaves composition.
    DisposableEffect(player) { ReelVideoPlayerDisposeEffect(player) }
    // Keyed on the current page, this reruns on every swipe and tells this page whether it is now
    // current; on page 2 with currentPage 2 it passes true.
    LaunchedEffect(pagerState.currentPage) { ReelPageEffect(page == pagerState.currentPage, isPlaying).invoke() }
    // The flag's value is a key, so each change restarts the effect and copies the new value into
    // playWhenReady.
    LaunchedEffect(player, isPlayingValue(isPlaying)) { player.playWhenReady = isPlayingValue(isPlaying) }
    LaunchedEffect(player, isMutedValue(isMuted)) { player.volume = if (isMutedValue(isMuted)) 0f else 1f }

    Box(Modifier.fillMaxSize()) {
        // A tap anywhere on the video toggles the playing flag, and the player follows through the
        // effect above.
        Box(Modifier.fillMaxSize().clickable(onClick = TogglePlayingAction(isPlaying))) {
            // The factory hides the built-in controls; update sets this page's player on the view.
            AndroidView(
                factory = { PlayerView(it).apply { useController = false } },
                update = { it.player = player },
                modifier = Modifier.fillMaxSize()
            )
        }

        Row(
            Modifier.align(Alignment.TopEnd).padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(Modifier.background(Color.Black.copy(alpha = 0.4f), RoundedCornerShape(12.dp))) {
                ReelPageCounter(page, reelsState).Content()
            }
            IconButton(
                onClick = ToggleMuteAction(isMuted),
                modifier = Modifier.padding(start = 8.dp).background(Color.Black.copy(alpha = 0.4f), CircleShape)
            ) { MuteToggleIcon(isMuted).Content() }
        }

        Column(
            Modifier.align(Alignment.CenterEnd).padding(end = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The like icon and the count below both come from the reel, so they change when the
            // repository replaces this reel with an updated copy.
            IconButton(onClick = LikeToggleAction(repository, reel)) { LikeIcon(reel).Content() }
            Text("${reel.likesCount}", color = Color.White, style = MaterialTheme.typography.labelMedium)
            IconButton(onClick = ShareVideoAction(context, reel), modifier = Modifier.padding(top = 12.dp)) {
                Icon(Icons.Default.Share, "Share", tint = Color.White)
            }
        }

        Column(
            Modifier.align(Alignment.BottomStart).fillMaxWidth()
                .background(Color.Black.copy(alpha = 0.45f))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            reel.factoryName?.let {
                Text(it, color = BrandTrustEmerald, style = MaterialTheme.typography.labelMedium, fontWeight = FontWeight.Bold)
            }
            Text(reel.title, color = Color.White, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            // In this band only the product title line is clickable, and it opens the product
            // through the action built from the reel.
            Text(
                reel.productTitle,
                Modifier.clickable(onClick = NavigateToProductAction(onNavigateToProduct, reel)),
                color = Color.White.copy(alpha = 0.9f),
                style = MaterialTheme.typography.bodyMedium
            )
            // SupportedCurrencies.format turns the reel's price into text for the code read above.
            Text(
                SupportedCurrencies.format(reel.price, currencyCode),
                color = BrandOrange500,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = InquireViaWhatsAppAction(context, reel), modifier = Modifier.weight(1f)) {
                    Text("Inquire", color = Color.White)
                }
                Button(
                    onClick = AddToCartAction(repository, reel),
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = BrandOrange500)
                ) { Text("Add to Cart") }
            }
        }
    }
}
