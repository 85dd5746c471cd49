/*
 * Renders a product's photos as one lazy-list item: a large cropped hero image with a row of
 * tappable thumbnails laid over it. The caller owns the selected index as a MutableState. A
 * thumbnail tap writes that index, and the recomposition that follows swaps the hero image.
 */
package com.brasatia.buyer.ui.product

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.brasatia.buyer.data.ProductItem
import com.brasatia.buyer.ui.theme.BrandOrange500

/**
 * The LazyItemScope receiver means this can only be called where that scope is available, such as
 * inside an item block of a lazy list.
 */
@Composable
internal fun LazyItemScope.ProductImageGallery(
    product: ProductItem,
    selectedImageIndex: MutableState<Int>,
) {
    // Hero image
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(300.dp)
            .background(MaterialTheme.colorScheme.surface),
    ) {
        val images = product.getResolvedImages()
        // An index outside the list falls back to primaryImageUrl instead of throwing. For
        // example, index 3 with two images (indices 0..1), or any index when the list is empty.
        val currentImageUrl =
            if (selectedImageIndex.value in images.indices) images[selectedImageIndex.value] else product.primaryImageUrl
        AsyncImage(
            model = currentImageUrl,
            contentDescription = product.title,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // Thumbnail strip
        if (images.size > 1) {
            // Aligned to the box's bottom centre, the strip draws on top of the lower part of the
            // hero image rather than below it.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                images.forEachIndexed { index, imgUrl ->
                    val isSelected = selectedImageIndex.value == index
                    // The selected thumbnail gets a 2dp BrandOrange500 border and the others a 1dp
                    // white border at 60% alpha. Clipping and border share the same 8dp shape so
                    // the corners match.
                    Box(
                        modifier = Modifier
                            .size(44.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .border(
                                width = if (isSelected) 2.dp else 1.dp,
                                color = if (isSelected) BrandOrange500 else Color.White.copy(alpha = 0.6f),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .clickable { selectedImageIndex.value = index },
                    ) {
                        // Thumbnails have no content description, so only the hero image is
                        // described, using the product title.
                        AsyncImage(
                            model = imgUrl,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
            }
        }
    }

}
