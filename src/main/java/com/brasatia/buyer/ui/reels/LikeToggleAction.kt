/*
 * Forwards a like tap to the repository, which toggles the like for the reel's id.
 */
package com.brasatia.buyer.ui.reels

import com.brasatia.buyer.data.BuyerRepository
import com.brasatia.buyer.data.ReelItem

class LikeToggleAction(private val repository: BuyerRepository, private val reel: ReelItem) : Function0<Unit> {
    override fun invoke() {
        repository.toggleLikeReel(reel.id)
    }
}
