package ad.di.module.service

/**
 * AdGeneration location ids by placement, in slot order (detail: banner, rectangle, NG banner, NG
 * rectangle; list: square, rectangle). The publisher's own ids are not in this tree; these stand
 * for them, one per placement and slot.
 */
object AdIds {
    val detailIds1 = listOf("detail-banner-1", "detail-banner-2", "detail-banner-3")
    val detailIds2 = listOf("detail-rectangle-1", "detail-rectangle-2", "detail-rectangle-3")
    val detailIds3 = listOf("detail-ng-banner-1", "detail-ng-banner-2", "detail-ng-banner-3")
    val detailIds4 = listOf("detail-ng-rectangle-1", "detail-ng-rectangle-2", "detail-ng-rectangle-3")
    val listIds1 = listOf("list-square-1", "list-square-2", "list-square-3", "list-square-4", "list-square-5")
    val listIds2 = listOf("list-rectangle-1", "list-rectangle-2", "list-rectangle-3", "list-rectangle-4", "list-rectangle-5")
}
