package com.brasatia.buyer.ui.reels

class LikeToggleAction(private val repository: com.brasatia.buyer.data.BuyerRepository, private val reel: com.brasatia.buyer.data.ReelItem) : Function0<Unit> {
    override fun invoke() {
        // Only the reel id is passed, so the repository decides the new liked state.
        repository.toggleLikeReel(reel.id)
    }
}
