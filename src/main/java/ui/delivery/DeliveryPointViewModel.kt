/*
 * Loads the delivery points for one delivery type and publishes them, narrowed by a chosen
 * featured category and by free-text search over pick-point addresses. loadDeliveryPoints drops
 * the featured selection and subscribes to the interactor. Each Success result replaces
 * allDeliveryPoints and republishes it, while every result, whatever its state, is forwarded to
 * pickPointResult. filterByFeatured fills shownDeliveryPoints, and visibleDeliveryPoints falls
 * back to the full list when that is empty, so searches run over whichever set the user sees.
 */
package ui.delivery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.AppInfoProvider
import app.repository.CheckoutInteractor
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import ru.cynetro.chitaigorod.data.model.Delivery.DeliveryFeatured
import ru.cynetro.chitaigorod.data.model.Delivery.DeliveryType
import ru.cynetro.chitaigorod.data.model.DeliveryPointInfo
import ru.cynetro.chitaigorod.data.model.PickPoint

class DeliveryPointViewModel(
    private val orderingRepository: CheckoutInteractor,
    private val appInfoRepository: AppInfoProvider
): BaseViewModel() {
  private val deliveryPointsLiveData = MutableLiveData<List<DeliveryPointInfo>>()

  private val pickPointResultLiveData = MutableLiveData<LoadResult<List<DeliveryPointInfo>>>()

  private val filteredPickPointsLiveData = SingleLiveEvent<List<PickPoint>>()
  private val allDeliveryPoints: MutableList<DeliveryPointInfo> = arrayListOf()

  /**
   * An empty shownDeliveryPoints means no filter, so a featured value that matches nothing falls
   * back to showing every point rather than none.
   */
  private val visibleDeliveryPoints: List<DeliveryPointInfo>
    get() = if (shownDeliveryPoints.isNotEmpty()) shownDeliveryPoints else allDeliveryPoints
  private var shownDeliveryPoints: MutableList<DeliveryPointInfo> = arrayListOf()

  val deliveryPoints: LiveData<List<DeliveryPointInfo>> = deliveryPointsLiveData
  val pickPointResult: LiveData<LoadResult<List<DeliveryPointInfo>>> = pickPointResultLiveData
  val filteredPickPoints: LiveData<List<PickPoint>> = filteredPickPointsLiveData

  /*
  * DeliveryPointInfo objects without pickpoints are not shown to the user.
  */
  private fun List<DeliveryPointInfo>.filterWithPickpoints() =
      this.filter { it.pickpoints != null }

  /**
   * Only Success changes the stored points. Loading and Failure leave the previous list published
   * and are still forwarded to pickPointResult below.
   */
  private fun onPickPointsLoaded(value: LoadResult<List<DeliveryPointInfo>>) {
    when (value) {
      is LoadResult.Initial -> {}
      is LoadResult.Loading -> {}
      is LoadResult.Failure -> {}
      is LoadResult.Success -> {
        val data = value.data
        allDeliveryPoints.clear()
        allDeliveryPoints.addAll(data)
        // The full list is published, matching the featured reset done in loadDeliveryPoints.
        deliveryPointsLiveData.value =
            allDeliveryPoints
                .filterWithPickpoints()
      }
    }
    val result = value
    pickPointResultLiveData.value = result
  }

  fun filterByFeatured(selectedFeatured: DeliveryFeatured) {
    shownDeliveryPoints.clear()

    if (selectedFeatured != DeliveryFeatured.EMPTY) {
      shownDeliveryPoints.addAll(
          allDeliveryPoints.filter { it.featured == selectedFeatured }
      )
    } else {
      shownDeliveryPoints.addAll(allDeliveryPoints)
    }

    deliveryPointsLiveData.value =
        visibleDeliveryPoints
            .filterWithPickpoints()
  }

  fun loadDeliveryPoints(deliveryType: DeliveryType) {
    // Cleared before the request so a featured selection made for the previous type cannot narrow
    // the new type's points.
    shownDeliveryPoints = mutableListOf()
    orderingRepository.getDeliveryPoints(deliveryType).subscribeSingleWithBlock {
      onPickPointsLoaded(it)
    }
  }

  fun selectPickPoint(pickPoint: PickPoint, deliveryType: DeliveryType) {
    orderingRepository.setPickPointOnDelivery(pickPoint, deliveryType)
  }

  fun searchPickPoints(query: CharSequence) {
    if (query.isNotEmpty()) {
      // Points whose pickpoints is null add nothing. For example, two shown points with 3 and null
      // pick points give 3 candidates.
      val pickPoints = visibleDeliveryPoints.flatMap { it.pickpoints.orEmpty() }
      val filtered: List<PickPoint> = pickPoints.filter { pickPoint ->
        pickPoint.data?.fullAddress?.contains(query, true) == true ||
            pickPoint.data?.subway?.contains(query, true) == true
      }
      filteredPickPointsLiveData.value = filtered
    } else {
      // An empty query publishes an empty list, not every pick point.
      filteredPickPointsLiveData.value = emptyList()
    }
  }
}
