/*
 * Holds the buyer app's in-memory catalog, order, wishlist, notification and address state as
 * StateFlows, seeded with built-in sample lists so screens have content before the network
 * answers. Construction starts refreshAllData on an IO coroutine, which replaces products, reels,
 * group deals and categories with non-empty backend results and leaves the current lists in place
 * otherwise. Reels are derived from the videos attached to fetched products. UI actions such as
 * wishlist toggles, reel likes, group joins, checkout and escrow release each replace the relevant
 * list with a changed copy, so collectors see a new value. Checkout also reads and clears the cart
 * store, and signOut clears the session store along with the per-user lists.
 */
package com.brasatia.buyer.data

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Every list is exposed as a read-only StateFlow backed by a private MutableStateFlow, and only
 * methods of this class write the mutable ones. The refresh coroutine writes the flows from an IO
 * thread, while the other methods write from whichever thread calls them.
 */
class BuyerRepository(
    val context: Context,
    val sessionStore: BuyerSessionStore,
    val cartStore: BuyerCartStore,
    val apiClient: BuyerApiClient
) {
    /**
     * Built with the application context rather than the context passed in, so it holds the
     * process-wide context whatever kind of context the caller supplied; it shares this
     * repository's session store.
     */
    val updateManager = AppUpdateManager(context.applicationContext, sessionStore)
    /**
     * Every refresh runs in this scope. The IO dispatcher keeps the network calls off the caller's
     * thread, and launches from overlapping refreshAllData calls run concurrently.
     */
    private val repoScope = CoroutineScope(Dispatchers.IO)

    // 1. Core Catalog Flows
    private val _products = MutableStateFlow<List<ProductItem>>(getSampleProducts())
    /**
     * Starts with the seven sample products. A refresh swaps in the backend list only when it is
     * non-empty, so a refresh never empties it.
     */
    val products: StateFlow<List<ProductItem>> = _products.asStateFlow()

    private val _categories = MutableStateFlow<List<CategoryItem>>(getSampleCategories())
    /**
     * Starts with the six sample categories and, like products, is replaced only by a non-empty
     * backend list.
     */
    val categories: StateFlow<List<CategoryItem>> = _categories.asStateFlow()

    private val _groupDeals = MutableStateFlow<List<GroupDealItem>>(getSampleGroupDeals())
    /**
     * Written both by refreshAllData and by joinGroupDeal, which replaces one deal with a copy
     * that has an extra member.
     */
    val groupDeals: StateFlow<List<GroupDealItem>> = _groupDeals.asStateFlow()

    private val _reels = MutableStateFlow<List<ReelItem>>(getSampleReels())
    /**
     * Written by refreshAllData, which derives reels from fetched products, and by toggleLikeReel,
     * which flips one reel's like.
     */
    val reels: StateFlow<List<ReelItem>> = _reels.asStateFlow()

    // 2. Order Timeline & Records Flow
    private val _orders = MutableStateFlow<List<OrderRecord>>(emptyList())
    /**
     * Kept newest first. placeOrder adds to it, releaseOrderEscrow changes one entry, and signOut
     * empties it.
     */
    val orders: StateFlow<List<OrderRecord>> = _orders.asStateFlow()

    // 3. Buyer Wishlist Interests
    private val _wishlistIds = MutableStateFlow<Set<String>>(emptySet())
    /**
     * A set, so a product id appears at most once; toggleWishlist flips membership and signOut
     * empties it.
     */
    val wishlistIds: StateFlow<Set<String>> = _wishlistIds.asStateFlow()

    // 4. Notifications
    private val _notifications = MutableStateFlow<List<BuyerNotification>>(emptyList())
    /**
     * Starts empty, and in this class only signOut writes it, again to empty.
     */
    val notifications: StateFlow<List<BuyerNotification>> = _notifications.asStateFlow()

    // 5. Prime Delivery Address Profile
    private val _deliveryAddress = MutableStateFlow(
        DeliveryAddress(
            fullName = "Sample Buyer",
            phoneNumber = "+000 000 000 000",
            streetAddress = "Example Business Park, Suite 1",
            city = "Nairobi",
            country = "Kenya",
            postalCode = "00100"
        )
    )
    /**
     * Starts from a fixed sample profile and changes only through updateDeliveryAddress; signOut
     * leaves it as it is.
     */
    val deliveryAddress: StateFlow<DeliveryAddress> = _deliveryAddress.asStateFlow()

    // Loading state
    private val _isLoading = MutableStateFlow(false)
    /**
     * Number of launched refreshes that have not finished yet. It is read and written only inside
     * synchronized(this), so the increment at the start and the decrement in finally cannot
     * interleave across IO threads.
     */
    private var runningRefreshes = 0
    /**
     * True while runningRefreshes is above zero; it is always set under the same lock as the
     * counter, so the two never disagree.
     */
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    // Preferred currency from the session store
    val currentCurrency: StateFlow<String> = sessionStore.preferredCurrency

    /**
     * Declared after every flow and after the counter, so those properties are initialized before
     * the refresh coroutine is launched and writes to them.
     */
    init {
        // Prefetch remote assets
        refreshAllData()
    }

    fun updateDeliveryAddress(address: DeliveryAddress) {
        // Replaces the whole profile. placeOrder takes its address from its own parameter, not
        // from this flow, so a change here does not alter orders already placed.
        _deliveryAddress.value = address
    }

    // Fetch products, group deals and categories from the backend; sample data stays on failure
    fun refreshAllData() {
        // Each call launches an independent coroutine and returns at once; the flows change later
        // on an IO thread.
        repoScope.launch {
            // Counting starts before any network call, so isLoading is already true while the
            // first request runs. Example: two overlapping calls move the counter 0 → 1 → 2; the
            // first to finish leaves 1 and isLoading true, and the second leaves 0 and false.
            synchronized(this@BuyerRepository) { runningRefreshes++; _isLoading.value = true }
            try {
                // A failed result gives null. Both null and an empty list leave the sample or
                // previously fetched products in place, and reels are rebuilt only inside this
                // branch.
                val remoteProducts = apiClient.getProducts().getOrNull()
                if (!remoteProducts.isNullOrEmpty()) {
                    // Published before the reels are built, so a collector can briefly see the new
                    // products alongside the old reels.
                    _products.value = remoteProducts
                    
                    // Build reels from the videos attached to each product
                    val syncedReels = mutableListOf<ReelItem>()
                    // index counts only products that have videos, not positions in the full list.
                    // Example: for the second such product (index 1) and its third video (vIndex
                    // 2), the reel id ends in _2, the title ends in #3, likes are 180 + 45 + 24 =
                    // 249 and comments are 24 + 7 + 6 = 37.
                    remoteProducts.filter { it.reelVideos.isNotEmpty() }.forEachIndexed { index, prod ->
                        prod.reelVideos.forEachIndexed { vIndex, videoUrl ->
                            syncedReels.add(
                                ReelItem(
                                    id = "reel_${prod.id}_$vIndex",
                                    videoUrl = resolveMediaUrl(videoUrl),
                                    title = "${prod.title} - Factory Inspection #${vIndex + 1}",
                                    description = prod.description,
                                    productId = prod.id,
                                    productTitle = prod.title,
                                    price = prod.price,
                                    thumbUrl = prod.primaryImageUrl,
                                    factoryName = prod.effectiveSeller.name,
                                    factoryAvatar = prod.effectiveSeller.avatarUrl,
                                    likesCount = 180 + (index * 45) + (vIndex * 12),
                                    commentsCount = 24 + (index * 7) + (vIndex * 3)
                                )
                            )
                        }
                    }
                    // If no fetched product has videos, the current reels stay. Otherwise the
                    // rebuilt list replaces them wholesale, including any liked state toggled on
                    // the previous items.
                    if (syncedReels.isNotEmpty()) {
                        _reels.value = syncedReels
                    }
                }

                // Fetch collaborative group deals
                val remoteGroups = apiClient.getGroupDeals().getOrNull()
                // Fetched whatever happened with products, so an empty or failed product call
                // still lets group deals and categories update. A non-empty list here replaces any
                // members added by joinGroupDeal.
                if (!remoteGroups.isNullOrEmpty()) {
                    _groupDeals.value = remoteGroups
                }

                // Fetch categories taxonomy
                val remoteCats = apiClient.getCategories().getOrNull()
                // The same rule applies here: only a non-empty list replaces the categories.
                if (!remoteCats.isNullOrEmpty()) {
                    _categories.value = remoteCats
                }
            } catch (e: Exception) {
                // Keep high-fidelity demo data if offline
            } finally {
                // This runs on success and on failure alike, so isLoading never stays true after
                // the last running refresh ends.
                synchronized(this@BuyerRepository) { _isLoading.value = --runningRefreshes > 0 }
            }
        }
    }

    // Derived helpers
    fun getProductById(id: String): ProductItem? {
        // Searches the current snapshot, so the answer depends on whether a refresh has landed. It
        // returns the first match, or null when no product has this id.
        return _products.value.find { it.id == id }
    }

    fun getGroupDealById(id: String): GroupDealItem? {
        // Uses the same snapshot lookup over group deals, so it reflects any joins already applied
        // and any refresh that has replaced them.
        return _groupDeals.value.find { it.id == id }
    }

    // Toggle wishlist
    fun toggleWishlist(productId: String) {
        // Works on a copy so the set already held by collectors is never mutated. Assigning a set
        // with different membership makes the StateFlow emit.
        val updated = _wishlistIds.value.toMutableSet()
        // Calling twice with the same id restores the original membership.
        if (updated.contains(productId)) {
            updated.remove(productId)
        } else {
            updated.add(productId)
        }
        _wishlistIds.value = updated
    }

    // Reel interactions
    fun toggleLikeReel(reelId: String) {
        // This rebuilds the whole list atomically, so a refresh written meanwhile is not
        // overwritten. An unknown reelId leaves every reel unchanged, though a new list is still
        // assigned.
        _reels.update { reels -> reels.map { reel ->
            if (reel.id == reelId) {
                // Flips the like and moves the count by one in step. A reel at 480 and not liked
                // goes to 481 and liked, and a second tap returns it to 480.
                val likedNow = !reel.isLiked
                reel.copy(
                    isLiked = likedNow,
                    likesCount = if (likedNow) reel.likesCount + 1 else reel.likesCount - 1
                )
            } else reel
        } }
    }

    // Collaborative Group join
    fun joinGroupDeal(dealId: String, userName: String = "You"): Boolean {
        // Returned unchanged when no deal has this id or the matching deal is full.
        var joinedSuccessfully = false
        // The flag is set inside the map lambda. The list is replaced atomically, so a refresh
        // written meanwhile is not overwritten; update may run the lambda again on the newer list,
        // so the flag is reset each time and is final before the return. Only a deal whose id
        // matches and whose isFull is false changes.
        _groupDeals.update { deals -> joinedSuccessfully = false; deals.map { deal ->
            if (deal.id == dealId && !deal.isFull) {
                // Each join builds a fresh member with a random UUID id and isOwner false, so the
                // same user joining twice is added twice while the deal is not full.
                val newMember = GroupMember(
                    id = UUID.randomUUID().toString(),
                    name = userName,
                    avatarUrl = "https://images.unsplash.com/photo-1534528741775-53994a69daeb?w=150",
                    joinedAgo = "Just now",
                    isOwner = false
                )
                // Copies the member list so the deal object seen by earlier collectors keeps its
                // old members.
                val updatedMembers = deal.members.toMutableList().apply { add(newMember) }
                joinedSuccessfully = true
                // Two counters are handled. When currentQtyAlt is set, it rises by one and
                // currentMembersAlt is kept; when currentQtyAlt is null, currentMembersAlt becomes
                // currentMembers + 1. Example: with currentQtyAlt null and currentMembers 2, the
                // copy has currentMembersAlt 3.
                deal.copy(
                    currentQtyAlt = deal.currentQtyAlt?.plus(1),
                    currentMembersAlt = if (deal.currentQtyAlt == null) deal.currentMembers + 1 else deal.currentMembersAlt,
                    members = updatedMembers
                )
            } else deal
        } }
        // Read only after update has returned, so it reflects the lambda run whose list was
        // actually stored.
        return joinedSuccessfully
    }

    // Checkout flow: places the cart as an order with the payment held in escrow
    fun placeOrder(
        shippingAddress: DeliveryAddress,
        paymentMethod: String,
        mpesaPhone: String? = null
    ): OrderRecord {
        // Snapshot of the cart taken before clearCart below, so the order captures these items,
        // this total and this currency.
        val cart = cartStore.cartSummary.value
        // The id comes from the wall clock in milliseconds. The order number is INF- plus a random
        // number in 100000..999999, both ends included, so it always has six digits.
        val orderId = "ord_${System.currentTimeMillis()}"
        val orderNum = "INF-${(100000..999999).random()}"
        // Uses the device locale, so the month abbreviation follows the device language. The text
        // has the day, abbreviated month, four-digit year and 24-hour time, and createdAt stores
        // this text rather than a timestamp.
        val formatter = SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault())
        val placedAt = formatter.format(Date())

        // Base secure timeline
        val timeline = listOf(
            OrderTimelineStep("Escrow Deposit Secured", "Funds held in Infinity Links Vault", placedAt, true, false),
            OrderTimelineStep("Factory Production Order Sent", "Manufacturer verified specs", "Pending", false, true),
            OrderTimelineStep("Consolidation Hub Received", "Guangzhou Export Warehouse QC", "Estimated 3-5 days", false, false),
            OrderTimelineStep("Customs & Air/Sea Clearance", "Consolidated manifest cleared", "Estimated 7-10 days", false, false),
            OrderTimelineStep("Delivery & Buyer Release", "Final inspection & payout to factory", "Estimated 12 days", false, false)
        )

        // Escrow status and order status both start as held. The tracking number is IL-TRK- plus a
        // random eight-digit number, and of the five timeline steps only the first is stamped with
        // placedAt.
        val newOrder = OrderRecord(
            id = orderId,
            orderNumber = orderNum,
            items = cart.items,
            total = cart.total,
            currency = cart.currency,
            escrowStatus = "ESCROW_HELD",
            status = "HELD",
            createdAt = placedAt,
            shippingAddress = shippingAddress,
            trackingNumber = "IL-TRK-${(10000000..99999999).random()}",
            paymentMethod = paymentMethod,
            timeline = timeline
        )

        // Prepended, so orders stays newest first.
        _orders.value = listOf(newOrder) + _orders.value
        // Runs only after the cart has been read and the order has been stored in orders.
        cartStore.clearCart() // clear cart on successful checkout
        return newOrder
    }

    // Buyer confirms delivery: releases payment from escrow
    fun releaseOrderEscrow(orderId: String) {
        // Releasing marks every timeline step as completed and none as current, whatever stage the
        // order had reached. Example: five steps with the first done and the second current become
        // five done steps. An unknown id changes no order, though a new list is still assigned.
        _orders.value = _orders.value.map { order ->
            if (order.id == orderId) {
                val updatedTimeline = order.timeline.map { step ->
                    step.copy(isCompleted = true, isCurrent = false)
                }
                order.copy(
                    escrowStatus = "ESCROW_RELEASED",
                    status = "RELEASED",
                    timeline = updatedTimeline
                )
            } else order
        }
    }

    fun signOut() {
        // Per-user lists are emptied along with the session; catalog flows, reels, group deals and
        // the delivery address keep their values.
        sessionStore.clearSession()
        _orders.value = emptyList()
        _wishlistIds.value = emptySet()
        _notifications.value = emptyList()
    }

    // --- Sample data shown until remote data loads ---

    private fun getSampleCategories(): List<CategoryItem> = listOf(
        CategoryItem("cat_1", "Heavy Machinery", "🚜", resolveMediaUrl("/media/PHOTO-2026-07-05-00-08-08.jpg"), 7, true),
        CategoryItem("cat_2", "Commercial Vehicles", "🚛", resolveMediaUrl("/media/PHOTO-2026-07-05-00-26-13_1.jpg"), 12, true),
        CategoryItem("cat_3", "SUVs & Passenger", "🚙", resolveMediaUrl("/media/PHOTO-2026-07-05-00-06-56_1.jpg"), 8, true),
        CategoryItem("cat_4", "Cargo Tricycles", "🛺", resolveMediaUrl("/media/PHOTO-2026-07-05-00-01-33.jpg"), 5),
        CategoryItem("cat_5", "Industrial Forklifts", "🏗️", resolveMediaUrl("/media/PHOTO-2026-07-05-00-28-06_1.jpg"), 6),
        CategoryItem("cat_6", "Tourist Buses", "🚌", resolveMediaUrl("/media/PHOTO-2026-07-05-00-02-41_1.jpg"), 4)
    )

    /**
     * Seven built-in products. Their image and video paths are kept relative, unlike the
     * categories and reels, which pass theirs through resolveMediaUrl. Three of the products carry
     * reelVideos, with one, three and two paths.
     */
    private fun getSampleProducts(): List<ProductItem> = listOf(
        ProductItem(
            id = "prod_yto_1004_tractor",
            titleFallback = "YTO-NLX1004 100HP 4WD Heavy Agricultural Farm Tractor with AC Cab",
            description = "High-torque 4-cylinder turbocharged diesel tractor with 12F+4R sync transmission, hydraulic power steering, double rear PTO (540/1000 RPM), and tropical radiator package suited for African soils.",
            price = 11800.0,
            bulkPrice = 9580.0,
            originalPrice = 13500.0,
            images = listOf("/media/PHOTO-2026-07-05-00-08-08.jpg"),
            category = "Heavy Machinery",
            rating = 4.9,
            reviewCount = 88,
            companyName = "China YTO Heavy Agricultural Equipment Group",
            factoryName = "China YTO Heavy Agricultural Equipment Group",
            factoryLocation = "Luoyang, Henan, China",
            factoryId = "factory_yto_tractor",
            reliability = 99.0,
            factoryVerified = true,
            moq = 1,
            reelVideos = listOf("/media/VIDEO-2026-07-05-00-08-18.mp4")
        ),
        ProductItem(
            id = "prod_huaxia_504_tractor",
            titleFallback = "Huaxia 504 50HP 4WD Multi-Functional Compact Farm Tractor",
            description = "Economical 50HP 4-wheel drive agricultural tractor with high ground clearance, 3-point hitch Category 2, dual-stage clutch, and low fuel consumption. Ideal for small-to-medium African farms.",
            price = 3600.0,
            bulkPrice = 2880.0,
            originalPrice = 4200.0,
            images = listOf("/media/PHOTO-2026-07-05-00-08-09.jpg"),
            category = "Heavy Machinery",
            rating = 4.8,
            reviewCount = 64,
            companyName = "Weifang Huaxia Agricultural Machinery Co.",
            factoryName = "Weifang Huaxia Agricultural Machinery Co.",
            factoryLocation = "Weifang, Shandong, China",
            factoryId = "factory_huaxia_tractor",
            reliability = 98.0,
            factoryVerified = true,
            moq = 2
        ),
        ProductItem(
            id = "prod_mini_excavator_15",
            titleFallback = "1.5-Ton Hydraulic Compact Mini Excavator with Rubber Tracks & Yanmar Engine",
            description = "Compact mini crawler digger equipped with swing boom, auxiliary hydraulics for breaker/auger attachments, telescopic tracks, and low ground pressure for farm irrigation trenches and foundation works.",
            price = 7200.0,
            bulkPrice = 5800.0,
            originalPrice = 8500.0,
            images = listOf("/media/PHOTO-2026-07-05-00-08-08.jpg"),
            category = "Heavy Machinery",
            rating = 4.9,
            reviewCount = 92,
            companyName = "Shandong Rhinoceros Heavy Construction Machinery Co.",
            factoryName = "Shandong Rhinoceros Heavy Construction Machinery Co.",
            factoryLocation = "Liaocheng, Shandong, China",
            factoryId = "factory_rhino_excavator",
            reliability = 98.5,
            factoryVerified = true,
            moq = 1
        ),
        ProductItem(
            id = "prod_ospea_cargo_tricycle",
            titleFallback = "OSPEA Heavy-Duty 200CC Motorized Cargo Tricycle (Aboboyaa) with Enclosed Cabin",
            description = "High-capacity commercial cargo tricycle equipped with reinforced chassis, heavy-duty suspension, high-torque engine, and weatherproof cargo compartment. Engineered for agricultural transit, logistics hauling, and urban cargo distribution.",
            price = 1150.0,
            bulkPrice = 950.0,
            originalPrice = 1350.0,
            images = listOf("/media/PHOTO-2026-07-05-00-01-33.jpg"),
            category = "Cargo Tricycles",
            rating = 4.9,
            reviewCount = 142,
            companyName = "OSPEA Heavy Commercial Vehicles & Cargo Tricycles Co.",
            factoryName = "OSPEA Heavy Commercial Vehicles & Cargo Tricycles Co.",
            factoryLocation = "Taizhou, Zhejiang, China",
            factoryId = "factory_ospea_tricycle",
            reliability = 98.0,
            factoryVerified = true,
            moq = 1,
            reelVideos = listOf(
                "/media/VIDEO-2026-07-05-00-01-28.mp4",
                "/media/VIDEO-2026-07-05-00-01-32.mp4",
                "/media/VIDEO-2026-07-05-00-01-36.mp4"
            )
        ),
        ProductItem(
            id = "prod_lonking_forklift_5_35",
            titleFallback = "Lonking 3.5-Ton Industrial Heavy-Duty Counterbalanced Diesel Forklift",
            description = "Heavy-duty 3.5-ton industrial forklift featuring diesel engine, wide-view 3-stage full free mast, hydraulic transmission, side shifter, and high lift height designed for container loading and factory warehousing.",
            price = 8200.0,
            bulkPrice = 6400.0,
            originalPrice = 9600.0,
            images = listOf(
                "/media/PHOTO-2026-07-05-00-28-06_1.jpg",
                "/media/PHOTO-2026-07-05-00-28-06.jpg"
            ),
            category = "Industrial Forklifts",
            rating = 4.8,
            reviewCount = 89,
            companyName = "Lonking Industrial Logistics & Forklift Manufacturing Base",
            factoryName = "Lonking Industrial Logistics & Forklift Manufacturing Base",
            factoryLocation = "Longyan, Fujian, China",
            factoryId = "factory_lonking_forklift",
            reliability = 98.0,
            factoryVerified = true,
            moq = 1
        ),
        ProductItem(
            id = "prod_lifepo4_battery_5kwh",
            titleFallback = "5.12kWh 51.2V 100Ah LiFePO4 Wall-Mounted Solar Energy Storage Battery",
            description = "Grade-A prismatic LiFePO4 battery pack with 6000+ cycle life, built-in smart 100A BMS, RS485/CAN inverter communication, and LCD status display. Designed for residential & commercial solar setups.",
            price = 890.0,
            bulkPrice = 680.0,
            originalPrice = 980.0,
            images = listOf("/media/PHOTO-2026-07-05-00-06-56_1.jpg"),
            category = "Heavy Machinery",
            rating = 4.9,
            reviewCount = 156,
            companyName = "Guangdong Felicity Solar Photovoltaic Tech Co.",
            factoryName = "Guangdong Felicity Solar Photovoltaic Tech Co.",
            factoryLocation = "Guangzhou, Guangdong, China",
            factoryId = "factory_felicity_solar",
            reliability = 99.0,
            factoryVerified = true,
            moq = 2
        ),
        ProductItem(
            id = "prod_sinotruk_howo_dump_truck",
            titleFallback = "Sinotruk HOWO 8x4 Heavy-Duty Mining & Construction Dump Truck",
            description = "Heavy-duty commercial tipper dump truck engineered for harsh mining and bulk earthmoving. Features reinforced high-tensile steel cargo bed, multi-stage hydraulic hoist, heavy dual-reduction axles.",
            price = 42500.0,
            bulkPrice = 36000.0,
            originalPrice = 48000.0,
            images = listOf(
                "/media/PHOTO-2026-07-05-00-26-13_1.jpg",
                "/media/PHOTO-2026-07-05-00-26-13.jpg"
            ),
            category = "Commercial Vehicles",
            rating = 4.9,
            reviewCount = 98,
            companyName = "Sinotruk Heavy-Duty Commercial Tipper & Hauler Plant",
            factoryName = "Sinotruk Heavy-Duty Commercial Tipper & Hauler Plant",
            factoryLocation = "Jinan, Shandong, China",
            factoryId = "factory_sinotruk_heavy",
            reliability = 98.0,
            factoryVerified = true,
            moq = 1,
            reelVideos = listOf(
                "/media/VIDEO-2026-07-05-00-25-58.mp4",
                "/media/VIDEO-2026-07-05-00-25-59.mp4"
            )
        )
    )

    /**
     * Each deal id is grp_ plus a sample product id, and productIdAlt names that product. Each
     * members list has as many entries as currentMembersAlt, and groupPriceAlt and originalPrice
     * match that product's bulkPrice and originalPrice. discountPercentAlt agrees with the rounded
     * saving, for example (13500 − 9580) / 13500 ≈ 29%.
     */
    private fun getSampleGroupDeals(): List<GroupDealItem> = listOf(
        GroupDealItem(
            id = "grp_prod_yto_1004_tractor",
            productIdAlt = "prod_yto_1004_tractor",
            productName = "YTO-NLX1004 100HP 4WD Heavy Agricultural Farm Tractor with AC Cab",
            productImageUrlAlt = "/media/PHOTO-2026-07-05-00-08-08.jpg",
            currentMembersAlt = 2,
            targetMembersAlt = 3,
            originalPrice = 13500.0,
            groupPriceAlt = 9580.0,
            discountPercentAlt = 29,
            timeLeft = "6d 18h",
            members = listOf(
                GroupMember("m1", "AgriCorp Kenya", isOwner = true),
                GroupMember("m2", "Nakuru Farmers Union")
            ),
            verifiedCompanyName = "China YTO Heavy Agricultural Equipment Group",
            factoryVerified = true
        ),
        GroupDealItem(
            id = "grp_prod_huaxia_504_tractor",
            productIdAlt = "prod_huaxia_504_tractor",
            productName = "Huaxia 504 50HP 4WD Multi-Functional Compact Farm Tractor",
            productImageUrlAlt = "/media/PHOTO-2026-07-05-00-08-09.jpg",
            currentMembersAlt = 2,
            targetMembersAlt = 4,
            originalPrice = 4200.0,
            groupPriceAlt = 2880.0,
            discountPercentAlt = 31,
            timeLeft = "9d 12h",
            members = listOf(
                GroupMember("m3", "Eldoret Green Farms", isOwner = true),
                GroupMember("m4", "Kisumu Agro Supplies")
            ),
            verifiedCompanyName = "Weifang Huaxia Agricultural Machinery Co.",
            factoryVerified = true
        ),
        GroupDealItem(
            id = "grp_prod_mini_excavator_15",
            productIdAlt = "prod_mini_excavator_15",
            productName = "1.5-Ton Hydraulic Compact Mini Excavator with Rubber Tracks & Yanmar Engine",
            productImageUrlAlt = "/media/PHOTO-2026-07-05-00-08-08.jpg",
            currentMembersAlt = 1,
            targetMembersAlt = 3,
            originalPrice = 8500.0,
            groupPriceAlt = 5800.0,
            discountPercentAlt = 32,
            timeLeft = "14d 8h",
            members = listOf(
                GroupMember("m5", "Rift Valley Civil Works", isOwner = true)
            ),
            verifiedCompanyName = "Shandong Rhinoceros Heavy Construction Machinery Co.",
            factoryVerified = true
        ),
        GroupDealItem(
            id = "grp_prod_lifepo4_battery_5kwh",
            productIdAlt = "prod_lifepo4_battery_5kwh",
            productName = "5.12kWh 51.2V 100Ah LiFePO4 Wall-Mounted Solar Energy Storage Battery",
            productImageUrlAlt = "/media/PHOTO-2026-07-05-00-06-56_1.jpg",
            currentMembersAlt = 4,
            targetMembersAlt = 6,
            originalPrice = 980.0,
            groupPriceAlt = 680.0,
            discountPercentAlt = 30,
            timeLeft = "4d 10h",
            members = listOf(
                GroupMember("m6", "SolarPower Nairobi", isOwner = true),
                GroupMember("m7", "Mombasa Offgrid"),
                GroupMember("m8", "Kigali Clean Tech"),
                GroupMember("m9", "Dar Solar Supplies")
            ),
            verifiedCompanyName = "Guangdong Felicity Solar Photovoltaic Tech Co.",
            factoryVerified = true
        ),
        GroupDealItem(
            id = "grp_prod_ospea_cargo_tricycle",
            productIdAlt = "prod_ospea_cargo_tricycle",
            productName = "OSPEA Heavy-Duty 200CC Motorized Cargo Tricycle (Aboboyaa) with Enclosed Cabin",
            productImageUrlAlt = "/media/PHOTO-2026-07-05-00-01-33.jpg",
            currentMembersAlt = 3,
            targetMembersAlt = 5,
            originalPrice = 1350.0,
            groupPriceAlt = 950.0,
            discountPercentAlt = 30,
            timeLeft = "12d 4h",
            members = listOf(
                GroupMember("m10", "Buyer A.", isOwner = true),
                GroupMember("m11", "Buyer B."),
                GroupMember("m12", "Buyer C.")
            ),
            verifiedCompanyName = "OSPEA Heavy Commercial Vehicles & Cargo Tricycles Co.",
            factoryVerified = true
        )
    )

    /**
     * Five built-in reels, all priced 1000.0 and with resolved media URLs. Only two of their
     * productIds match a sample product, so while sample products are shown, getProductById
     * returns null for the other three.
     */
    private fun getSampleReels(): List<ReelItem> = listOf(
        ReelItem(
            id = "reel_1",
            videoUrl = resolveMediaUrl("/media/VIDEO-2026-07-05-00-01-28.mp4"),
            title = "OSPEA Cargo Tricycle Assembly & Road Testing",
            description = "Live footage from Taizhou assembly line. Testing 200CC power transmission and load endurance.",
            productId = "prod_ospea_cargo_tricycle",
            productTitle = "OSPEA Heavy-Duty 200CC Motorized Cargo Tricycle",
            price = 1000.0,
            thumbUrl = resolveMediaUrl("/media/PHOTO-2026-07-05-00-01-33.jpg"),
            factoryName = "OSPEA Heavy Commercial Vehicles",
            likesCount = 480,
            commentsCount = 56
        ),
        ReelItem(
            id = "reel_2",
            videoUrl = resolveMediaUrl("/media/VIDEO-2026-07-05-00-27-08.mp4"),
            title = "Jetour Shanhai T2 All-Terrain Obstacle Climb",
            description = "Torque vectoring demonstration and ADAS transparent chassis inspection on factory test track.",
            productId = "prod_jetour_shanhai_t2",
            productTitle = "Jetour Shanhai T2 AWD Hybrid Off-Road SUV",
            price = 1000.0,
            thumbUrl = resolveMediaUrl("/media/PHOTO-2026-07-05-00-27-15_1.jpg"),
            factoryName = "Jetour Traveller Intelligent Hub",
            likesCount = 890,
            commentsCount = 112
        ),
        ReelItem(
            id = "reel_3",
            videoUrl = resolveMediaUrl("/media/VIDEO-2026-07-05-00-08-18.mp4"),
            title = "SHANTUI 70-Ton SD60 Bulldozer Mega-Mining Test",
            description = "Heavy rock excavation demo from Jining crawler base. AI GPS automated grading in action.",
            productId = "prod_shantui_sd60_bulldozer",
            productTitle = "SHANTUI SD60-C5 Heavy Mining Bulldozer",
            price = 1000.0,
            thumbUrl = resolveMediaUrl("/media/PHOTO-2026-07-05-00-08-08.jpg"),
            factoryName = "SHANTUI Heavy Mining Equipment Base",
            likesCount = 650,
            commentsCount = 74
        ),
        ReelItem(
            id = "reel_4",
            videoUrl = resolveMediaUrl("/media/VIDEO-2026-07-05-00-25-58.mp4"),
            title = "Sinotruk HOWO 8x4 Tipper Hydraulic Hoist Test",
            description = "High-tensile steel cargo bed multi-stage lift test at Jinan commercial hauler plant.",
            productId = "prod_sinotruk_howo_dump_truck",
            productTitle = "Sinotruk HOWO 8x4 Heavy-Duty Dump Truck",
            price = 1000.0,
            thumbUrl = resolveMediaUrl("/media/PHOTO-2026-07-05-00-26-13_1.jpg"),
            factoryName = "Sinotruk Commercial Hauler Plant",
            likesCount = 720,
            commentsCount = 83
        ),
        ReelItem(
            id = "reel_5",
            videoUrl = resolveMediaUrl("/media/VIDEO-2026-07-05-00-02-04.mp4"),
            title = "Hyundai 23-Seater Tourist Coach Interior & Engine",
            description = "Cabin walk-through, high-back ergonomic seating, and climate control demo.",
            productId = "prod_hyundai_23_tour_bus",
            productTitle = "Hyundai 23-Seater Commercial Tour Minibus",
            price = 1000.0,
            thumbUrl = resolveMediaUrl("/media/PHOTO-2026-07-05-00-02-41_1.jpg"),
            factoryName = "Putuo Mountain Commercial Bus Assembly",
            likesCount = 530,
            commentsCount = 42
        )
    )

    /**
     * One sample order with escrow held, a single cart item and a total of 1000.0. The first two
     * steps of its timeline are stamped with times, and the third is marked In Transit.
     */
    private fun getSampleOrders(): List<OrderRecord> = listOf(
        OrderRecord(
            id = "ord_live_101",
            orderNumber = "INF-849201",
            items = listOf(CartItem("ci_1", "prod_ospea_cargo_tricycle", "OSPEA Heavy-Duty 200CC Motorized Cargo Tricycle", resolveMediaUrl("/media/PHOTO-2026-07-05-00-01-33.jpg"), 1000.0, 1, sellerName = "OSPEA Heavy Commercial Vehicles")),
            total = 1000.0,
            currency = "USD",
            escrowStatus = "ESCROW_HELD",
            status = "HELD",
            createdAt = "15 Aug 2026, 14:20",
            shippingAddress = DeliveryAddress("Sample Buyer", "+000 000 000 000", "Example Business Park, Suite 1", "Nairobi", "Kenya"),
            trackingNumber = "IL-TRK-74892011",
            paymentMethod = "M-Pesa Express (STK Push)",
            timeline = listOf(
                OrderTimelineStep("Escrow Deposit Secured", "Funds held in Infinity Links Vault", "15 Aug 14:20", true, false),
                OrderTimelineStep("Factory Production Order Sent", "Manufacturer verified specs", "15 Aug 16:45", true, false),
                OrderTimelineStep("Consolidation Hub Received", "Guangzhou Export Warehouse QC", "In Transit", false, true),
                OrderTimelineStep("Customs & Air/Sea Clearance", "Consolidated manifest cleared", "Pending", false, false),
                OrderTimelineStep("Delivery & Buyer Release", "Final inspection & payout to factory", "Pending", false, false)
            )
        )
    )

    /**
     * Two sample notifications, one about an escrow deposit and one about a group deal's progress,
     * built with positional arguments.
     */
    private fun getSampleNotifications(): List<BuyerNotification> = listOf(
        BuyerNotification("notif_1", "🛡️ Escrow Deposit Secured", "Your deposit of $1,000 for OSPEA Cargo Tricycle is safely held in Escrow Vault.", "2 hours ago", false, "orders"),
        BuyerNotification("notif_2", "👥 Group Deal Update", "Jetour Shanhai T2 Group Deal is now 2/4 filled! Invite 2 more buyers to unlock wholesale price.", "5 hours ago", false, "groups")
    )
}
