/*
 * Converts data-layer projects into domain Project entities. The list function sends each element
 * through the single-project conversion. That conversion copies most fields unchanged, maps three
 * image fields through the image-mode conversion and maps the type through the enum mapping. Both
 * helpers are internal and are also used by the details mapping for its projects and logo.
 */
package au.com.ixvoza.dreamlabapp.data.repository.mapper

import au.com.ixvoza.dreamlabapp.domain.entity.ImageMode
import au.com.ixvoza.dreamlabapp.domain.entity.Project
import au.com.ixvoza.dreamlabapp.data.model.ImageMode as VodafoneImageMode
import au.com.ixvoza.dreamlabapp.data.model.Project as VodafoneProject
import au.com.ixvoza.dreamlabapp.domain.entity.Project.Type as TypeProject

/**
 * Keeps the input order and length, so an empty list gives an empty list.
 */
fun List<VodafoneProject>.toDomainProjects() = map { it.toDomainProject() }

/**
 * Named arguments bind each field to its domain counterpart, so argument order here need not
 * follow the constructor.
 */
fun VodafoneProject.toDomainProject() = Project(
    key = key,
    name = name,
    type = type.toDomain(),
    modifiedTimeMillis = modifiedTimeMillis,
    summary = summary,
    description = description,
    order = order,
    cancersSupported = cancersSupported,
    characterImageUrl = characterImageUrl,
    heroImage = heroImage.toDomainImageMode(),
    heroImageThumb = heroImageThumb.toDomainImageMode(),
    country = country,
    countryCode = countryCode,
    countryFlagUrl = countryFlagUrl,
    partnerTitle = partnerTitle,
    partnerUrl = partnerUrl,
    partnerWebsiteUrl = partnerWebsiteUrl,
    partnerLogoUrl = partnerLogoUrl,
    partnerLogo = partnerLogo.toDomainImageMode(),
    algorithm = algorithm,
    subtasks = subtasks,
    community = community,
    totalCalculations = totalCalculations,
    completedCalculations = completedCalculations,
    completedPercentage = completedPercentage,
    estimatedDaysLeft = estimatedDaysLeft,
    estimatedDaysLeftIfUsersShared = estimatedDaysLeftIfUsersShared,
    supercomputerComparisonRate = supercomputerComparisonRate,
    regionComparisonRate = regionComparisonRate,
    status = status,
)

/**
 * Used for the hero image, the hero thumbnail, the partner logo and the details logo.
 */
internal fun VodafoneImageMode.toDomainImageMode() = ImageMode(
    lightImageUrl = light,
    darkImageUrl = dark,
)

/**
 * Because the when is used as an expression, it must cover every data constant, so a new one fails
 * to compile until it is mapped here.
 */
internal fun VodafoneProject.Type.toDomain(): TypeProject = when (this) {
    VodafoneProject.Type.HEALTH -> TypeProject.HEALTH
    VodafoneProject.Type.CLIMATE_CHANGE -> TypeProject.CLIMATE_CHANGE
}
