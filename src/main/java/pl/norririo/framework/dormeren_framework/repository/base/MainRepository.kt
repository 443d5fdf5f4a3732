package pl.norririo.framework.dormeren_framework.repository.base

import pl.norririo.framework.dormeren_framework.repository.CategoryRepository
import pl.norririo.framework.dormeren_framework.repository.multimediaRepository.MultimediaRepository

/**
 * The repositories other repositories look things up in; each is built on first use.
 */
class MainRepository {
    val categoryRepository: CategoryRepository by lazy { CategoryRepository() }
    val multimediaRepository: MultimediaRepository by lazy { MultimediaRepository() }
}
