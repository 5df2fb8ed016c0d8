package ru.cynetro.chitaigorod.ui.search.facetFilters

import app.facetfilters.FacetFiltersScreenState
import app.extensions.toParsedError
import app.filter2.FilterUrlBuilder
import app.repository.CityRepository
import app.repository.SearchRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import catalog.filter.FilterAction
import categories.CategoryFacetMapper
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import ru.cynetro.chitaigorod.data.model.City
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult.GetFacetDataItem
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult.GetFacetDataItem.FacetRangeValues
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute.GetFacetDataItemType
import ru.cynetro.chitaigorod.data.remote.response.getEnabledFilters
import ru.cynetro.chitaigorod.data.remote.response.toFacetFilterShortInfo
import ru.cynetro.chitaigorod.data.utils.applyFlowableSchedulers
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import ru.cynetro.chitaigorod.ui.libra.FacetFilterViewModel

/**
 * View model для окна фильтров
 *
 * @param stateReducer редьюсер состояния страницы фильтров
 * @param searchRepository ссылка на репозиторий загрузки фильтров
 * @param categoriesHelper хелпер для работы с фильтром по категориям
 * @param locationRepository репозиторий текущего города
 */
class FacetFiltersViewModel(
    private val stateReducer: FacetFiltersReducer,
    private val searchRepository: SearchRepository,
    private val categoriesHelper: CategoryFacetMapper,
    private val locationRepository: CityRepository,
) : BaseViewModel() {

    /**
     * Хвост запроса к параметрам поиска
     */
    private var filtersSuffix: String = ""

    /**
     * Строка поиска
     */
    private var searchQuery: String = ""

    /**
     * Состояние экрана фильтров
     */
    private val screenState = MutableLiveData<FacetFiltersScreenState>()

    /**
     * Поток для отслеживания примененных фильтров
     */
    private var filtersSubject =
        BehaviorSubject.create<FacetFilterViewModel.AppliedFiltersAndCity>()

    /**
     * Разовые события экрана
     */
    private val effects = SingleLiveEvent<FilterAction>()

    init {
        // The comparison in areFiltersEqual ignores titles, so pushing a selection with the same
        // city, ids and values starts no new facet request.
        val disposable = filtersSubject
            .distinctUntilChanged { prev, current ->
                areFiltersEqual(prev, current)
            }
            .subscribe { onFiltersChanged(it) }
        disposable.addDisposable()

        // City updates go through onCityChanged, which dispatches UpdateUserCity only when the
        // city id differs from the one already in the screen state.
        locationRepository
            .observeDistinctCity()
            .applyFlowableSchedulers()
            .subscribeFlowableWithBlock { result -> onCityChanged(result) }
    }

    /**
     * Метод сравнения примененных фильтров для [distinctUntilChanged]
     * Сравниваются город, id фильтров и значения value
     *
     * @param prev предыдущий примененный фильтр
     * @param current текущий примененный фильтр
     *
     * @return true, если фильтры совпадают, false, если фильтры изменились
     */
    private fun areFiltersEqual(
        prev: FacetFilterViewModel.AppliedFiltersAndCity,
        current: FacetFilterViewModel.AppliedFiltersAndCity,
    ): Boolean {
        // предыдущий фильтр выбран для одного города, а текущий - для другого
        if (prev.cityId != current.cityId) return false

        // детектим, изменился ли набор фильтров
        val prevFilterIds = prev.appliedFilters.keys.map { it.id }
        val currentFilterIds = current.appliedFilters.keys.map { it.id }
        // Id lists are compared element by element in iteration order, so the same filters in a
        // different order count as a change and trigger a reload.
        if (prevFilterIds != currentFilterIds) return false

        // детектим, что отличаются значения фильтров
        prev.appliedFilters.forEach { (filterId, values) ->
            val prevValues = values.map { it.value }
            // Only the numeric values are compared, in order, so a range [100, 500] differs from
            // [500, 100], while a value whose title alone changed is treated as equal.
            val currentValues = current.appliedFilters.getValue(filterId).map { it.value }
            if (prevValues != currentValues) return false
        }

        // если текущие фильтры полностью совпали с предыдущими, значит проверка на дистинкт провалена
        return true
    }

    /**
     * Метод для поймки изменения фильтров в потоке
     */
    private fun onFiltersChanged(filters: FacetFilterViewModel.AppliedFiltersAndCity) {
        // A reload caused by a selection change needs no extra step: onFacetsLoaded has already
        // dispatched InitFilters.
        loadFacets(filters.appliedFilters) { doNothing(it) }
    }

    /**
     * Метод для обработки смены города
     *
     * @param result актуальный город
     */
    private fun onCityChanged(result: LoadResult<City>) {
        when (result) {
            is LoadResult.Initial, is LoadResult.Loading, is LoadResult.Failure -> Unit

            is LoadResult.Success -> {
                val city = result.data
                // This holds a city id. It is null until a city has been shown on this screen.
                val prevDisplayedCityName = screenState.value?.city?.id
                if (prevDisplayedCityName != city.id) {
                    // The first city is only shown. Applied filters are refreshed only on a switch
                    // from one shown city to another, so the initial city does not drop shop
                    // filters.
                    val isRefreshFiltersRequired = prevDisplayedCityName != null
                    val event = FacetFilterAction.UpdateUserCity(city, isRefreshFiltersRequired)
                    dispatch(event)
                }
            }
        }
    }

    /**
     * Метод для обновления значения facet параметра
     *
     * @param filter выбранный фильтр
     * @param value значение фильтра
     * @param shouldBeRemoved удалить фильтр вместо установки значения
     */
    private fun updateFilterValue(
        filter: FacetFilterShortInfo,
        value: FilterValueShortInfo,
        shouldBeRemoved: Boolean,
    ) {
        // Without a loaded state or filter list there is nothing to merge into, so the change is
        // dropped without a request.
        val screenState = screenState.value ?: return
        val filters = screenState.filters ?: return
        val filtersToSellaRio = filters.getEnabledFilters() ?: return

        val updatedFilters = filtersToSellaRio.toMutableMap()
        if (shouldBeRemoved) {
            updatedFilters.remove(filter)
        } else {
            // This replaces any earlier value, so the filter keeps exactly one value.
            updatedFilters[filter] = listOf(value)
        }

        val result = FacetFilterViewModel.AppliedFiltersAndCity(
            updatedFilters,
            locationRepository.cityId.toIntOrNull()
        )
        // The new selection takes effect only through filtersSubject. The subscriber set up in
        // init starts a reload unless areFiltersEqual finds nothing changed.
        filtersSubject.onNext(result)
    }

    /**
     * Метод для установки facet параметра
     *
     * @param filter выбранный фильтр
     * @param value значение фильтра
     * @param title отображаемое имя значения фильтра
     */
    private fun setFilterValue(
        filter: FacetFilterShortInfo,
        value: Int,
        title: String?,
    ) {
        val screenState = screenState.value ?: return
        val filters = screenState.filters ?: return
        val filtersToSellaRio = filters.getEnabledFilters(categoriesHelper) ?: return

        val updatedFilters = filtersToSellaRio.toMutableMap()
        // An unchecked boolean filter (value 0) is removed rather than stored, so it is never sent
        // as a parameter with value 0.
        if (filter.type == GetFacetDataItemType.BOOL.type && value == 0) {
            updatedFilters.remove(filter)
        } else {
            updatedFilters[filter] = listOf(FilterValueShortInfo(value, title))
        }

        val result = FacetFilterViewModel.AppliedFiltersAndCity(
            updatedFilters,
            locationRepository.cityId.toIntOrNull()
        )
        filtersSubject.onNext(result)
    }

    /**
     * Метод для выбора facet параметра из списка
     *
     * @param filter выбранный фильтр
     * @param values выбранные значения фильтра
     */
    private fun setFilterValues(
        filter: FacetFilterShortInfo,
        values: List<FilterValueShortInfo>,
    ) {
        // отфильтровываем пустые значения
        val screenState = screenState.value ?: return
        val filters = screenState.filters ?: return
        val filtersToSellaRio = filters.getEnabledFilters(categoriesHelper) ?: return

        val updatedFilters = filtersToSellaRio.toMutableMap()
        // A filter is removed when the list is empty, or when a range or categories filter has
        // every value at or below 0. For example, [-1, -1] removes the range, while [-1, 500]
        // keeps it with only the upper bound.
        val shouldBeRemoved = values.isEmpty() ||
            (filter.type == GetFacetDataItemType.RANGE.type && values.all { it.value <= 0 }) ||
            (filter.type == GetFacetDataItemType.CATEGORIES.type && values.all { it.value <= 0 })
        if (shouldBeRemoved) {
            updatedFilters.remove(filter)
        } else {
            updatedFilters[filter] = values
        }

        val result = FacetFilterViewModel.AppliedFiltersAndCity(
            updatedFilters,
            locationRepository.cityId.toIntOrNull()
        )
        filtersSubject.onNext(result)
    }

    /**
     * Метод, который в зависимости от значения [shouldBeRemoved] добавляет/удаляет из текущего facet-параметра значение [value]
     *
     * @param filter выбранный фильтр
     * @param value выбранное значение фильтра
     * @param shouldBeRemoved удалить значение вместо добавления
     */
    private fun toggleFilterValue(
        filter: FacetFilterShortInfo,
        value: FilterValueShortInfo,
        shouldBeRemoved: Boolean,
    ) {
        val screenState = screenState.value ?: return
        val filters = screenState.filters ?: return
        val filtersToSellaRio = filters.getEnabledFilters(categoriesHelper) ?: return

        val updatedFilters = filtersToSellaRio.toMutableMap()
        // The list is copied so the one held by the current state is not changed in place.
        // Otherwise distinctUntilChanged would compare against already-mutated values.
        val prevValues = updatedFilters[filter].orEmpty().let(::ArrayList)
        if (shouldBeRemoved) {
            prevValues.remove(value)
        } else {
            prevValues.add(value)
        }
        // Removing the last value deletes the key, so an empty selection never reaches the
        // request.
        if (prevValues.isEmpty()) {
            updatedFilters.remove(filter)
        } else {
            updatedFilters[filter] = prevValues
        }

        val result = FacetFilterViewModel.AppliedFiltersAndCity(
            updatedFilters,
            locationRepository.cityId.toIntOrNull()
        )
        filtersSubject.onNext(result)
    }

    /**
     * Метод для определения, были ли в окне фильтров модифицированы текстовые поля диапазонов
     *
     * @param screenState состояние окна фильтров [FacetFiltersScreenState]
     */
    private fun hasModifiedRanges(screenState: FacetFiltersScreenState): Boolean {
        // Entries are keyed by id so they can be matched with rangeTextValues, which is keyed by
        // filter id strings.
        val appliedFiltersById = screenState.appliedFilters.entries.associate { (filter, values) ->
            filter.id to values
        }
        val updatedFilters = screenState.rangeFilterTextFieldValues
            .mapValues { (_, ranges) ->
                val newMinValue = ranges.first?.text?.toIntOrNull() ?: -1
                val newMaxValue = ranges.second?.text?.toIntOrNull() ?: -1
                newMinValue to newMaxValue
            }.filter { element: Map.Entry<String, Pair<Int, Int>> ->
                appliedFiltersById[element.key]?.map { it.value } !=
                    listOf(element.value.first, element.value.second)
            }

        // A range with no applied filter always counts as modified, because null never equals the
        // pair, even when both fields are empty.
        return updatedFilters.isNotEmpty()
    }

    /**
     * Метод создания фильтров по значениям текстовых полей диапазонов
     *
     * @param screenState состояние окна фильтров <[FacetFiltersScreenState]>
     */
    private fun buildRangeFilters(
        screenState: FacetFiltersScreenState,
    ): Map<FacetFilterShortInfo, List<FilterValueShortInfo>> {
        val appliedFilters = screenState.appliedFilters.toMutableMap()
        screenState.rangeFilterTextFieldValues.forEach { (id, ranges) ->
            val filterMeta = screenState.filters.find { it.id == id } ?: return@forEach
            // With both fields empty the range filter is dropped from the result.
            if (ranges.first?.text.isNullOrEmpty() && ranges.second?.text.isNullOrEmpty()) {
                appliedFilters.remove(filterMeta.toFacetFilterShortInfo())
            } else {
                val attributes = filterMeta.attributes
                val rangeValues = attributes?.values as? FacetRangeValues
                val minValue = rangeValues?.minValue?.toInt()
                val maxValue = rangeValues?.maxValue?.toInt()

                // If the facet has no min and max bounds, the entry is left as it was, whatever
                // text was entered.
                if (minValue != null && maxValue != null) {
                    appliedFilters[filterMeta.toFacetFilterShortInfo()] = listOf(
                        FilterValueShortInfo(
                            stateReducer.clampMinValue(ranges.first?.text?.toIntOrNull(), minValue, maxValue),
                            null,
                        ),
                        FilterValueShortInfo(
                            stateReducer.clampMaxValue(ranges.second?.text?.toIntOrNull(), minValue, maxValue),
                            null,
                        )
                    )
                }
            }
        }
        return appliedFilters
    }

    /**
     * Метод для эмита загруженных фильтров
     *
     * @param screenState состояние окна фильтров <[FacetFiltersScreenState]>
     * @param filters загруженные фильтры
     */
    private fun emitFiltersLoaded(
        screenState: FacetFiltersScreenState,
        filters: List<GetFacetDataItem>,
    ) {
        val enabledFilters = filters.getEnabledFilters(categoriesHelper)

        val allFilters = categoriesHelper.fillCategoryTitles(filters)

        effects.setValue(
            FilterAction.ApplyFilters(
                allFilters,
                enabledFilters,
                screenState.countProductsAppliedFilters
            )
        )
    }

//    ---------------------------------
//    Callback методы отложенных подписок
//    ---------------------------------

    /**
     * Метод, отправляющий в [setFilterValues] данные о выбранных мин/макс значениях диапазона
     *
     * @param event событие изменения диапазона слайдером [FacetFilterAction.ApplyRangeFilterViaSlider]
     */
    private fun onPriceDebounced(event: FacetFilterAction.ApplyRangeFilterViaSlider) {
        val id = event.filterShortInfo

        // для слайдера
        val minValueSlider = screenState.value?.rangeFilterValues?.get(id.id)?.first ?: -1
        val valueForSlider1 = FilterValueShortInfo(minValueSlider.toInt(), null)
        val maxValueSlider = screenState.value?.rangeFilterValues?.get(id.id)?.second ?: -1
        val valueForSlider2 = FilterValueShortInfo(maxValueSlider.toInt(), null)

        // If both bounds are missing, [-1, -1] makes setFilterValues remove the range filter.
        return setFilterValues(id, listOf(valueForSlider1, valueForSlider2))
    }

//    ---------------------------------
//    Методы EventActions
//    ---------------------------------

    /**
     * Метод, очевидное дело, пустой.
     */
    private fun doNothing(filters: List<GetFacetDataItem>) {
        // it willn't to prepare some value, just doesn't do nothing
    }

    /**
     * Метод для загрузки списка фильтров [GetFacetResult] с заданными параметрами
     *
     * @param filter примененные фильтры
     */
    private fun loadFacets(
        filter: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>,
        alsoDoOnSuccess: (List<GetFacetDataItem>) -> Unit,
    ) {
        // обновление хвоста запроса под примененные фильтры
        filtersSuffix = FilterUrlBuilder
            .removeAppliedFilters(filtersSuffix, filter) { emitFiltersSuffix(it) }
        // параметры запроса: фильтр -> значения
        val params = filter.entries.associate { (filter, values) ->
            filter to values.map { it.value }.toIntArray()
        }
        // The request uses filtersSuffix as just rewritten for these filters. The subscription is
        // registered with addDisposable. The callbacks come after the schedulers, so they set the
        // screen's LiveData on the main thread.
        searchRepository.searchFacets(searchQuery, params, filtersSuffix)
            .applySingleSchedulers()
            .doOnSubscribe { onLoadingStarted(it) }
            .doOnSuccess { onFacetsLoaded(alsoDoOnSuccess, it) }
            .doOnError { onFacetsError(it) }
            .subscribe()
            .addDisposable()
    }

    /**
     * Метод для эмита нового хвоста запроса
     */
    private fun emitFiltersSuffix(filterSuffix: String) {
        effects.setValue(FilterAction.ChangeFilterSuffix(filterSuffix))
    }

    /**
     * Метод-начало загрузки фасетных фильтров
     */
    private fun onLoadingStarted(disposable: Disposable) {
        // ShowFilters is dispatched at subscription, before any response arrives.
        dispatch(FacetFilterAction.ShowFilters)
    }

    /**
     * Метод, прокидывающий из [loadFacets] ответ сервера и его обработку
     *
     * @param alsoDoOnSuccess следующий шаг после успешной загрузки фасетных фильтров
     * @param facetsResult новая пачка фильтров
     */
    private fun onFacetsLoaded(
        alsoDoOnSuccess: (List<GetFacetDataItem>) -> Unit,
        facetsResult: GetFacetResult,
    ) {
        // The state is reduced with the new facets before alsoDoOnSuccess runs, so the follow-up
        // step comes after InitFilters.
        dispatch(
            FacetFilterAction.InitFilters(
                facetsResult.data,
                facetsResult.countProductsAppliedFilters
            )
        )
        alsoDoOnSuccess(facetsResult.data)
    }

    /**
     * Метод, прокидывающий из [loadFacets] ошибку получения фильтров
     */
    private fun onFacetsError(throwable: Throwable) {
        // The error reaches the screen as an effect through the ErrorLoadingNewFilters branch of
        // dispatch.
        dispatch(FacetFilterAction.ErrorLoadingNewFilters(throwable))
    }

    /**
     * Метод для удаления из списка выбранных фильтров фильтра [removedFilterId], если он там есть
     *
     * @param removedFilterId id фильтра для удаления
     */
    private fun removeFilter(removedFilterId: String) {
        val screenState = screenState.value ?: return
        val filters = screenState.filters ?: return
        val filtersToSellaRio = filters.getEnabledFilters(categoriesHelper) ?: return

        val updatedFilters = filtersToSellaRio.toMutableMap()
        // The filter is found by id because only the id string is known here. An unknown id pushes
        // an unchanged map, which distinctUntilChanged drops.
        val filterToRemove = updatedFilters.keys.find { it.id == removedFilterId }

        if (filterToRemove != null) updatedFilters.remove(filterToRemove)
        val result = FacetFilterViewModel.AppliedFiltersAndCity(
            updatedFilters,
            locationRepository.cityId.toIntOrNull()
        )
        filtersSubject.onNext(result)
    }

    private fun clearFilters() {
        // The current city is kept with an empty selection, so a reload happens only if something
        // was applied before.
        val result = FacetFilterViewModel.AppliedFiltersAndCity(
            emptyMap(),
            locationRepository.cityId.toIntOrNull()
        )
        filtersSubject.onNext(result)
    }

//    ----------
//    Сеттеры и геттеры.
//    ----------

    /**
     * Getter разовых событий экрана фильтров (возвращает [LiveData])
     */
    fun getEffects(): LiveData<FilterAction> = effects

    /**
     * Getter состояния страницы фильтров (возвращает [LiveData])
     * Состояние меняется после диспатча события в [stateReducer]
     */
    fun getScreenState(): LiveData<FacetFiltersScreenState> = screenState

    /**
     * Метод-диспетчер для обработки потока EventActions страницы фильтров
     * Запускает [stateReducer] для каждого нового [FacetFilterAction] и обновляет [FacetFiltersScreenState]
     *
     * @param event EventAction параметров страницы
     */
    fun dispatch(event: FacetFilterAction) {
        // The reducer runs before the side effects below, so branches that read screenState.value
        // see the state after this event. A null result leaves the state unchanged.
        val state = stateReducer.reduce(event)
        if (state != null) screenState.setValue(state)

        when (event) {
            is FacetFilterAction.InitAppliedFilters -> {
                // первая подстановка во фильтры изначально выбранных значений
                // если фильтры уже заданы - пропускаем
                val appliedFilters = filtersSubject.value?.appliedFilters
                // Initial values are applied only while nothing is applied, so a repeated
                // InitAppliedFilters does not overwrite the user's choices.
                if (appliedFilters.isNullOrEmpty()) {
                    val result = FacetFilterViewModel.AppliedFiltersAndCity(
                        event.appliedFilters,
                        locationRepository.cityId.toIntOrNull()
                    )
                    filtersSubject.onNext(result)
                }
            }

            is FacetFilterAction.OnBooleanFilterChecked -> {
                // Checked maps to 1 and unchecked to 0. setFilterValue removes a boolean filter
                // with value 0.
                val value = if (event.newIsCheckedValue) 1 else 0
                setFilterValue(event.filter, value, null)
            }

            // применение фильтров с учетом значений полей диапазонов
            is FacetFilterAction.ClearAllFilters -> {
                // Without a screen state nothing is applied and no effect is sent.
                val screenState = screenState.value ?: return
                // если поля диапазонов изменены, пересобираем фильтры и загружаем их заново
                if (hasModifiedRanges(screenState)) {
                    val newFilters = buildRangeFilters(screenState)
                    val result = FacetFilterViewModel.AppliedFiltersAndCity(
                        newFilters,
                        locationRepository.cityId.toIntOrNull()
                    )
                    filtersSubject.onNext(result)

                    // после загрузки отдаем фильтры вместе с актуальным count
                    loadFacets(newFilters) { emitFiltersLoaded(screenState, it) }
                } else {
                    // When the ranges are unchanged, the current filters and count are sent as
                    // they are, with no request.
                    val filtersToSellaRio = screenState.filters
                        ?.let { it.getEnabledFilters(categoriesHelper) } ?: emptyMap()

                    // в случае если диапазоны не менялись, даже не пытаемся загружать актуальный count
                    val allFilters = categoriesHelper.fillCategoryTitles(screenState.filters ?: emptyList())

                    effects.setValue(
                        FilterAction.ApplyFilters(
                            allFilters,
                            filtersToSellaRio,
                            screenState.countProductsAppliedFilters
                        )
                    )
                }
            }

            // обработчик диспатчинга при неудачной загрузке фильтров
            is FacetFilterAction.ErrorLoadingNewFilters -> {
                effects.setValue(FilterAction.ErrorLoadingFilters(event.throwable.toParsedError().message.orEmpty()))
            }

            is FacetFilterAction.ApplyFilters -> clearFilters()

            is FacetFilterAction.ApplyListValuesFilter -> setFilterValues(
                event.filterShortInfo,
                event.selectedItemIds
            )

            // обработчик потока работы с числовым фасетным фильтром-диапазоном через поля ввода
            is FacetFilterAction.ApplyRangeFilterViaTextFields -> {
                val prevMinMaxValues = screenState.value?.appliedFilters?.get(event.filterShortInfo)
                // This flags a minimum that was erased in the text field while an applied minimum
                // existed.
                val isAppliedMinChanged = event.appliedMinValue == null && prevMinMaxValues?.get(0) != null
                // максимум проверяется, только если минимум не изменился
                val isAppliedMaxChanged = !isAppliedMinChanged &&
                    event.appliedMaxValue == null && prevMinMaxValues?.get(1) != null
                // When both inputs are null and nothing was applied before, nothing happens.
                if (isAppliedMinChanged || isAppliedMaxChanged || event.appliedMinValue != null || event.appliedMaxValue != null) {
                    when {
                        // оба значения стерты: передаем -1 для минимума и максимума
                        event.appliedMinValue == null && event.appliedMaxValue == null -> {
                            // Sending -1 for both bounds makes setFilterValues remove the range
                            // filter.
                            val minValue = FilterValueShortInfo(-1, null)
                            val maxValue = FilterValueShortInfo(-1, null)
                            setFilterValues(event.filterShortInfo, listOf(minValue, maxValue))
                        }

                        // передаем новую пару значений, ограниченную границами диапазона
                        else -> {
                            // A bound left empty is passed to the clamp as null. The event's
                            // minValue and maxValue set the allowed range.
                            setFilterValues(
                                event.filterShortInfo,
                                listOf(
                                    FilterValueShortInfo(
                                        stateReducer.clampMinValue(
                                            event.appliedMinValue,
                                            event.minValue,
                                            event.maxValue
                                        ), null
                                    ),
                                    FilterValueShortInfo(
                                        stateReducer.clampMaxValue(
                                            event.appliedMaxValue,
                                            event.minValue,
                                            event.maxValue
                                        ), null
                                    )
                                )
                            )
                        }
                    }
                }
            }

            // обработчик потока работы с числовым фасетным фильтром-диапазоном через слайдер
            is FacetFilterAction.ApplyRangeFilterViaSlider -> {
                // Each slider event starts its own 100 ms timer and earlier timers are not
                // cancelled. Every timer reads the current state, and areFiltersEqual drops
                // repeats of the same pair.
                val disp = Single.timer(100, TimeUnit.MILLISECONDS)
                    .applySingleSchedulers()
                    .subscribe { _ -> onPriceDebounced(event) }
                disp.addDisposable()
            }

            is FacetFilterAction.ResetFilter -> removeFilter(event.filterId)

            is FacetFilterAction.ApplyCategoriesFilter -> setFilterValues(
                event.filterShortInfo,
                listOf(FilterValueShortInfo(event.categoryId, event.categoryTitle))
            )

            is FacetFilterAction.OnValueClick -> toggleFilterValue(
                event.filterShortInfo,
                FilterValueShortInfo(event.valueId, event.valueTitle),
                !event.isSelected
            )

            is FacetFilterAction.UpdateUserCity -> {
                if (event.isRefreshFiltersRequired) {
                    // delete filters for old city
                    val newFilters = filtersSubject.value?.appliedFilters?.toMutableMap() ?: mutableMapOf()
                    val filterToDelete = newFilters.keys.find {
                        it.type == GetFacetDataItemType.CUSTOMER_CITY_SHOPS.type
                    }

                    if (filterToDelete != null) newFilters.remove(filterToDelete)
                    val newFilterToDispatch = FacetFilterViewModel.AppliedFiltersAndCity(
                        newFilters,
                        locationRepository.cityId.toIntOrNull()
                    )
                    filtersSubject.onNext(newFilterToDispatch)
                }
            }

            is FacetFilterAction.OnCustomerCityShopsToggleChanged -> {
                updateFilterValue(
                    event.filterShortInfo,
                    FilterValueShortInfo(event.selectedShopId ?: 0, event.selectedShopTitle),
                    !event.isChecked
                )
            }

            is FacetFilterAction.OnCustomerCityShopsSelectShop -> {
                // The shop filter is found by attribute type among the loaded filters. If there is
                // none, the selection is ignored.
                val filterShortInfo = screenState.value?.filters?.find {
                    it.attributes?.type == GetFacetDataItemType.CUSTOMER_CITY_SHOPS
                }?.toFacetFilterShortInfo() ?: return
                updateFilterValue(
                    filterShortInfo,
                    FilterValueShortInfo(event.selectedShopId, event.selectedShopTitle),
                    false
                )
            }

            else -> Unit
        }
    }

    /**
     * Метод инициализации хвоста параметров поиска
     */
    fun setFiltersSuffix(filtersSuffix: String) {
        // The suffix is only stored. The next loadFacets uses and rewrites it, and no request
        // starts here.
        this.filtersSuffix = filtersSuffix
    }

    /**
     * Метод инициализации строки поиска
     */
    fun setSearchQuery(searchQuery: String?) {
        // A null query is stored as an empty string, but the event carries the original nullable
        // value.
        this.searchQuery = searchQuery ?: ""
        dispatch(FacetFilterAction.InitSearchQuery(searchQuery))
    }
}
